// Stand-in for the unserved AutoImageSlider library: indicator animation names (the stand-in's dots do not animate).
package com.smarteist.autoimageslider.IndicatorView.animation.type

enum class IndicatorAnimationType { WORM }
