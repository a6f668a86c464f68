package com.pelrolio.tanzi.base;

/**
 * Model 基类
 *
 */
public interface BaseModel {
}
