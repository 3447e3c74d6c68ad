/*
 * Pairs a result with a Status in two public, non-final fields, so either one can be reassigned
 * after construction.
 */
package com.calvoza.doctor.model;

/**
 * A value with the state of the work that produced it.
 */
public class Resource<T> {
    public Status status;
    public T data;

    public Resource(Status status, T data) {
        this.status = status;
        this.data = data;
    }
}
