/*
 * Empty Serializable base type that subclasses extend to become serializable.
 */
package com.mellaro.merchant.android.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
