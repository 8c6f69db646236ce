package com.beldatia.robots6.background.status;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Pairs an axis and a world number as BigDecimal and applies the same arithmetic to both halves at
 * once, returning a new pair each time and leaving both operands unchanged.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CoordinateValue {
    public BigDecimal axis;
    public BigDecimal world;

    public CoordinateValue() {
    }

    public CoordinateValue(BigDecimal axis, BigDecimal world) {
        this.axis = axis;
        this.world = world;
    }

    public CoordinateValue(int axis, int world) {
        this.axis = new BigDecimal(axis);
        this.world = new BigDecimal(world);
    }

    public CoordinateValue(double axis, double world) {
        // Going through the double's string form keeps 0.1 as 0.1 instead of the long binary
        // expansion that new BigDecimal(0.1) would give.
        this.axis = new BigDecimal(axis + "");
        this.world = new BigDecimal(world + "");
    }

    /**
     * These annotations keep fastjson and Jackson from treating the methods as properties, which
     * matters most for getRound, whose name reads as a getter.
     */
    @JSONField(serialize = false, deserialize = false)
    @JsonIgnore
    public CoordinateValue plus(CoordinateValue value) {
        return new CoordinateValue(axis.add(value.axis), world.add(value.world));
    }
    @JSONField(serialize = false, deserialize = false)
    @JsonIgnore
    public CoordinateValue multiply(CoordinateValue value) {
        return new CoordinateValue(axis.multiply(value.axis), world.multiply(value.world));
    }

    @JSONField(serialize = false, deserialize = false)
    @JsonIgnore
    public CoordinateValue minus(CoordinateValue value) {
        return new CoordinateValue(axis.add(value.axis.negate()), world.add(value.world.negate()));
    }

    @JSONField(serialize = false, deserialize = false)
    @JsonIgnore
    public CoordinateValue divide(CoordinateValue value) {
        // The result keeps as many decimal places as the whole-number log10 of the divisor: 1234
        // divided by 1000 keeps 3 places and gives 1.234, while a divisor of 1 keeps none.
        return new CoordinateValue(axis.divide(value.axis, (int) Math.log10(value.axis.intValue()),
                RoundingMode.HALF_UP)
                , world.divide(value.world, (int) Math.log10(value.world.intValue()),
                RoundingMode.HALF_UP));
    }

    @JSONField(serialize = false, deserialize = false)
    @JsonIgnore
    public CoordinateValue getRound() {
        // Math.round returns long, so this call widens to the double constructor, and 1235 comes
        // back as 1235.0.
        return new CoordinateValue(Math.round(axis.doubleValue()),
                Math.round(world.doubleValue()));
    }
}
