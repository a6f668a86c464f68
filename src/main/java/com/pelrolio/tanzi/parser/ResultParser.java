package com.pelrolio.tanzi.parser;

import com.aretha.net.parser.JsonParser;
import com.pelrolio.tanzi.model.ActionResult;

/**
 * Reads the old API's answer to any request ({code, message, ...}).
 */
public class ResultParser extends JsonParser<ActionResult> {
}
