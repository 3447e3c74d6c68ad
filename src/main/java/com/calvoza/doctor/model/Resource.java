package com.calvoza.doctor.model;

/**
 * 一次操作的结果，data 为结果数据。
 */
public class Resource<T> {
    public final T data;

    public Resource(T data) {
        this.data = data;
    }
}
