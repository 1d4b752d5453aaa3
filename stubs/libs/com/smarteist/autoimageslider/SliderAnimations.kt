// Stand-in for the unserved AutoImageSlider library: page transition names (the stand-in slides plainly).
package com.smarteist.autoimageslider

enum class SliderAnimations { SIMPLETRANSFORMATION }
