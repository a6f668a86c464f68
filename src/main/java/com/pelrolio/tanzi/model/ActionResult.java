package com.pelrolio.tanzi.model;

import java.io.Serializable;

/**
 * An answer of the old API: code 0 is success, message says why not.
 */
public class ActionResult implements Serializable {

    public int code;

    public String message;
}
