package com.pelrolio.tanzi.parser;

import com.aretha.net.parser.JsonParser;
import com.pelrolio.tanzi.model.ActionResult;

/**
 * Reads the old API's answer to a logout ({code, message, ...}).
 */
public class LogoutParser extends JsonParser<ActionResult> {
}
