package com.fenranex.asiandating.views.user.profile.viewpager
