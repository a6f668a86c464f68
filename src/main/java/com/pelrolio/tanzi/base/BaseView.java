package com.pelrolio.tanzi.base;

/**
 * View 基类
 *
 */
public interface BaseView<T> {
	/**
	 * Links this view to its presenter; T is whatever presenter type the view declares.
	 */
	void setPresenter(T presenter); //用于关联Presenter
}
