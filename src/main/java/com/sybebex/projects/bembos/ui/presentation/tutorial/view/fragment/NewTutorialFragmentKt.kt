package com.sybebex.projects.bembos.ui.presentation.tutorial.view.fragment
