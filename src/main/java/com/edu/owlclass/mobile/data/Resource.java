/*
 * Immutable wrapper that pairs a load status with optional data and a message. The static
 * factories fix the status, and only error sets a message, so getMessage returns null for LOADING
 * and SUCCESS results.
 */
package com.edu.owlclass.mobile.data;

public class Resource<T> {

    private final Status status;
    private final T data;
    private final String message;

    public Resource(Status status, T data,
                    String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    public static <T> Resource<T> error(T data, String msg) {
        return new Resource<>(Status.ERROR, data, msg);
    }

    public enum Status {LOADING, SUCCESS, ERROR}

    public Status getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
