package com.pelrolio.tanzi.parser;

import com.aretha.net.parser.JsonParser;
import com.pelrolio.tanzi.model.ChangePasswordResult;

/**
 * Reads the old API's answer to a login, sign-up or password change ({code, message, ...}).
 */
public class ChangePasswordParser extends JsonParser<ChangePasswordResult> {
}
