package com.galrelor.brandedapp.feature.common.activities

// Marker base class; adds nothing to BaseActivity.
abstract class ThemedActivity : BaseActivity()
