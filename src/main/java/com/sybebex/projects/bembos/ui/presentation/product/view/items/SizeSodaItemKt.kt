package com.sybebex.projects.bembos.ui.presentation.product.view.items
