package com.pelrolio.tanzi.base;

/**
 * Presenter 基类
 *
 */
public interface BasePresenter {
	/**
	 * Each presenter defines its own startup work here; the interface sets no call order.
	 */
	void start();
}
