package com.fenranex.asiandating.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import com.fenranex.asiandating.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Every view-binding class inflates its own layout and finds each view it binds. */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    /**
     * Reads the compiled classes under target/app/classes, so a missing directory makes listFiles
     * return null and throw. The names are sorted for a stable order.
     */
    private fun bindingClasses(pkg: String): List<Class<*>> =
        File("target/app/classes/" + pkg.replace('.', '/')).listFiles()!!
            .map { it.name }.filter { it.endsWith("Binding.class") }.sorted()
            .map { Class.forName(pkg + "." + it.removeSuffix(".class")) }

    @Test fun everyBindingInflatesItsLayout() {
        // The app theme is applied so the layouts' theme attributes resolve when inflating.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val classes = bindingClasses("com.fenranex.asiandating.databinding") + bindingClasses("com.fenranex.ads.sdk.databinding")
        // Pins the number of binding classes. Adding or removing a layout with view binding
        // changes it.
        assertEquals(142, classes.size)
        for (type in classes) {
            // Every generated binding has a static inflate(LayoutInflater).
            val binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            assertNotNull(type.simpleName, binding.root)
            // Public fields of View or nested binding type. A null one means its id was not found
            // in the inflated layout.
            for (field in type.fields.filter { View::class.java.isAssignableFrom(it.type) || ViewBinding::class.java.isAssignableFrom(it.type) }) {
                assertNotNull(type.simpleName + "." + field.name, field.get(binding))
            }
        }
    }
}
