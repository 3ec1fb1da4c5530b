package com.fenranex.asiandating.libs.location
