/*
 * Three states, SUCCESS, ERROR and LOADING, for tagging an operation's progress.
 */
package com.calvoza.doctor.model;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
