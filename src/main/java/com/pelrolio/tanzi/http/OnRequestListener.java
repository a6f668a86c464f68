/*
 * Callback the models use to report that a request has started, its decoded result, or the error.
 */
package com.pelrolio.tanzi.http;

public interface OnRequestListener<T>
{
    void onStart();

    void onSuccess(T data);

    void onFailure(Throwable e);
}
