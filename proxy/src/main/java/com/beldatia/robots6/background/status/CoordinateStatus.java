/*
 * Keeps the list of points bound from the XML <coordinates> root and offers bulk updates by name
 * plus lookups by name or by position. The setters take a name-to-number map and update only
 * points whose name appears in it; map names with no matching point are ignored. The getters
 * return either the stored scaled values or the real values after dividing by each point's scale.
 * The array getters keep list order, so their results line up index by index with
 * getCoordinatesNames.
 */
package com.beldatia.robots6.background.status;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 点位状态类
 */
@XmlRootElement(name = "coordinates")
public class CoordinateStatus {

    /**
     * 点位数据
     */
    @XmlElement(name = "coordinate")
    public List<Coordinate> data = new ArrayList<>();

    public void setDoubleCoordinate(boolean isAxis, Map<String, Double> dblValue) {
        // Each list element goes to exactly one task in the parallel stream, and each task writes
        // only to its own point.
        data.parallelStream().forEach(coordinate -> {
            if (dblValue.containsKey(coordinate.name))
                coordinate.setDoubleValue(dblValue.get(coordinate.name), isAxis);
        });
    }

    public void setIntCoordinate(boolean isAxis, Map<String, Integer> intValue) {
        data.parallelStream().forEach(coordinate -> {
            if (intValue.containsKey(coordinate.name))
                coordinate.setIntValue(intValue.get(coordinate.name), isAxis);
        });
    }

    /**
     * 获取对应名称点位的实际值
     *
     * @param name 点位名
     * @return 点位实际值
     */
    public CoordinateValue getDoubleCoordinate(String name) {
        // If no point has this name, a fresh pair of -999.9 values is returned instead of null;
        // when names repeat, findFirst keeps list order, so the earliest point wins.
        return data.parallelStream()
                .filter(coordinate -> name.equals(coordinate.name))
                .findFirst()
                .map(Coordinate::getDoubleValue)
                .orElse(new CoordinateValue(-999.9, -999.9));
    }

    /**
     * 获取对应名称点位的当前值
     *
     * @param name 点位名
     * @return 点位当前值
     */
    public CoordinateValue getIntCoordinate(String name) {
        return data.parallelStream()
                .filter(coordinate -> name.equals(coordinate.name))
                .findFirst()
                .map(Coordinate::getIntValue)
                .orElse(new CoordinateValue(-999999, -999999));
    }

    public CoordinateValue[] getIntCoordinates() {
        CoordinateValue[] ret = new CoordinateValue[data.size()];
        for (int i = 0; i < ret.length; i++) ret[i] = data.get(i).getIntValue();
        return ret;
    }


    /**
     * 获取全部点位数据
     *
     * @return 点位实际值
     */
    public CoordinateValue[] getDoubleCoordinates() {
        CoordinateValue[] ret = new CoordinateValue[data.size()];
        for (int i = 0; i < ret.length; i++) ret[i] = data.get(i).getDoubleValue();
        return ret;
    }

    /**
     * 获取全部点位名称
     *
     * @return 点位名称
     */
    public String[] getCoordinatesNames() {
        return data.stream().map(coordinate -> coordinate.name).toArray(String[]::new);
    }
}
