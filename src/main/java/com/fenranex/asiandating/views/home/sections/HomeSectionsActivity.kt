package com.fenranex.asiandating.views.home.sections
