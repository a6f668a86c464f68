package com.pelrolio.tanzi.bean;

/**
 * 设备注册返回的数据，只看外层的 resultCode，不读取其中的字段
 */
public class RegisterDevice {
}
