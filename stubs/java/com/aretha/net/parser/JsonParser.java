/*
 * Stand-in for com.aretha.net.parser.JsonParser of the aretha loader library (served by no
 * registry): reads a JSON answer into R, the type argument its subclass names, field by field.
 */
package com.aretha.net.parser;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class JsonParser<R> extends Parser<Reader, R, JsonParseException> {
    @Override
    public R parse(Reader input) {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new Gson().fromJson(input, type);
    }
}
