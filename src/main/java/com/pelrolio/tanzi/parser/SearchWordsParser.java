package com.pelrolio.tanzi.parser;

import com.aretha.net.parser.JsonParser;
import com.pelrolio.tanzi.model.FetchResult;

/**
 * Reads the old API's answer to the hot words ({code, message, ...}).
 */
public class SearchWordsParser extends JsonParser<FetchResult> {
}
