package com.sybebex.projects.bembos.ui.presentation.address.view.fragment
