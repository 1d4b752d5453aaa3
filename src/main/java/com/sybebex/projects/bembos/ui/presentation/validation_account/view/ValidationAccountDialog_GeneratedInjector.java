/*
 * Declares the member-injection entry point for ValidationAccountDialog.
 */
package com.sybebex.projects.bembos.ui.presentation.validation_account.view;

public interface ValidationAccountDialog_GeneratedInjector {
  void injectValidationAccountDialog(ValidationAccountDialog validationAccountDialog);
}
