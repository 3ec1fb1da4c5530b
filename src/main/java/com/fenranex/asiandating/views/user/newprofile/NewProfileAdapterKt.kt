package com.fenranex.asiandating.views.user.newprofile
