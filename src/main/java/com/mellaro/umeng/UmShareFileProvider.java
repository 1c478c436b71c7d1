/*
 * Empty FileProvider subclass that gives the share library's file provider its own class name.
 */
package com.mellaro.umeng;

import androidx.core.content.FileProvider;

public class UmShareFileProvider extends FileProvider {}
