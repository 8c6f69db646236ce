/*
 * Helpers for generic maps and strings: guessing the value type of a map, copying a map into a new
 * HashMap under new type parameters, and testing whether a string parses as a decimal number. The
 * methods share no state and can be called in any order.
 */
package com.beldatia.robots6.utils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class GenericUtils {
    /**
     * 获取numbers的类型
     * @param numbers 需要获取类型的数据
     * @return {@code Double}, {@code Integer}, {@code Object}
     * @param <T> 指定的类型
     */
    public static <T> Class<?> numberType(Map<?, T> numbers) {
        // An empty map has no value to inspect, so it falls back to Object.
        if(numbers.size()==0)
            return Object.class;
        // Only the first value in iteration order is checked, so a map holding Double and Integer
        // values is classed by whichever comes first; a null value gives Object.
        T val = numbers.values().iterator().next();
        if(val instanceof Double) {
            return Double.class;
        } else if(val instanceof Integer){
            return Integer.class;
        } else {
            return Object.class;
        }
    }
    @SuppressWarnings("unchecked")
    public static <L, R> Map<L, R> toHashMap(Map<?,?> origin, Class<?> keyType, Class<?> valType) {
        Map<L, R> map = new HashMap<>();
        for(var o:origin.entrySet()) {
            // Generic casts are erased, so a key or value of the wrong type is not caught here and
            // only fails later, where it is read as L or R.
            map.put((L)o.getKey(), (R)o.getValue());
        }
        return map;
    }
    public static boolean isNumeric(String str) {
        try {
            // BigDecimal accepts forms such as "-3.5" and "1e3" but rejects "0x10", " 5" and null;
            // any exception means false.
            new BigDecimal(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
