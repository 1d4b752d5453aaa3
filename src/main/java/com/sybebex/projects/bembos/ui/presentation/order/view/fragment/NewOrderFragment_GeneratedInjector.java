/*
 * Declares the method Hilt's component implements to inject NewOrderFragment.
 */
package com.sybebex.projects.bembos.ui.presentation.order.view.fragment;

public interface NewOrderFragment_GeneratedInjector {
  void injectNewOrderFragment(NewOrderFragment newOrderFragment);
}
