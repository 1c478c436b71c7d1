/*
 * A read-only pair with no setters. id is a boxed Long, so a missing id reads null, not 0.
 */
package com.mellaro.merchant.android.bean;

import java.io.Serializable;

/**
 * One type or tag of a hotel, as the backend lists them on Hotel.
 */
public class BasicsLabel implements Serializable {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
