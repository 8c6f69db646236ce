/*
 * Holds one named point read from XML: a default scale (plus origin and offset) and a current
 * value kept in scaled integer units, each as an axis/world pair. Real values are multiplied by
 * the scale on the way in and divided by it on the way out, so callers can work in either the raw
 * scaled form or the real form. The axis flag in the single-value setters picks which half of the
 * pair is written.
 */
package com.beldatia.robots6.background.status;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 点位信息类
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Coordinate implements Serializable {
    /**
     * 点位名称
     */
    @XmlElement(name = "strName")
    public String name;

    // 默认值
    /**
     * 默认原点
     */
    @XmlElement(name = "dblOrigin")
    public CoordinateValue origin;
    /**
     * 默认缩放
     */
    @XmlElement(name = "intScale")
    public CoordinateValue scale;
    /**
     * 默认偏移
     */
    @XmlElement(name = "intOffset")
    public CoordinateValue offset;

    // 当前值
    /**
     * 当前值
     */
    private CoordinateValue intValue;

    /**
     * Writes the raw scaled number into one half of the existing current value; the other half
     * keeps its previous number.
     */
    public void setIntValue(int intValue, boolean isAxis) {
        if (isAxis) this.intValue.axis = new BigDecimal(intValue);
        else this.intValue.world = new BigDecimal(intValue);
    }

    /**
     * 按实际值设置当前值（乘以缩放）
     *
     * @param dblValue 实际值
     * @param isAxis   true : 轴坐标 false : 世界坐标
     */
    public void setDoubleValue(double dblValue, boolean isAxis) {
        // Unlike doubleToIntValue, this product is not rounded: 1.2345 with a scale of 1000 is
        // stored as 1234.5000.
        if (isAxis)
            this.intValue.axis = BigDecimal.valueOf(dblValue).multiply(this.scale.axis);
        else
            this.intValue.world = BigDecimal.valueOf(dblValue).multiply(this.scale.world);
    }

    /**
     * 获取实际值（当前值除以缩放）
     *
     * @return 实际值
     */
    public CoordinateValue getDoubleValue() {
        return this.intValue.divide(scale);
    }

    /**
     * 按实际值设置当前值
     *
     * @param value 实际值
     */
    public void setDoubleValue(CoordinateValue value) {
        this.intValue = doubleToIntValue(value);
    }

    /**
     * 转换实际值为当前值
     *
     * @param dblValue 实际值
     * @return 当前值
     */
    public CoordinateValue doubleToIntValue(CoordinateValue dblValue) {
        // Example: 1.2345 with a scale of 1000 multiplies to 1234.5000 and Math.round in getRound
        // turns it into 1235.
        return (dblValue.multiply(this.scale)).getRound();
    }

    /**
     * 获取当前值
     *
     * @return 当前值
     */
    public CoordinateValue getIntValue() {
        return this.intValue;
    }

    /**
     * 设置当前值
     *
     * @param intValue 当前值
     */
    public void setIntValue(CoordinateValue intValue) {
        this.intValue = intValue;
    }
}
