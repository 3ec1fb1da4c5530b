package com.fenranex.asiandating.views.discovery.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.parse.FunctionCallback
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.RxBus
import com.fenranex.asiandating.databinding.ContentDiscoverySettingsBinding
import com.fenranex.asiandating.databinding.ContentSettingsItemCategoryBinding
import com.fenranex.asiandating.databinding.ContentSettingsItemOptionBinding
import com.fenranex.asiandating.databinding.ContentSettingsItemOptionSeekbarBinding
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.UserInfo

/**
 * The discovery preferences of the logged user's profile: being shown in discovery, the genders
 * shown and the age range. Each change is saved on the profile through the updateSettings cloud
 * function and, once saved, announced with TYPE_DISCOVERY_SETTINGS_UPDATED, so the discovery
 * lists load again with it.
 */
class DiscoverySettingsActivity : BaseActivity() {

    companion object {
        /**
         * The ends of the age seek bars. A stored age of 0 or less is read as the matching end.
         */
        private const val AGE_MIN = 18
        private const val AGE_MAX = 65

        fun open(activity: BaseActivity) {
            activity.startActivity(Intent(activity, DiscoverySettingsActivity::class.java))
        }

        /** 65 and above read "65+", as on the complete-profile screen. */
        private fun ageLabel(age: Int): String = if (age >= AGE_MAX) "$AGE_MAX+" else "$age"
    }

    private sealed class Row {
        class Category(val title: String) : Row()
        class Option(val title: String, val subtitle: String?, var checked: Boolean,
                     val onChange: (Row.Option, Boolean) -> Unit) : Row()
        /** limit keeps the value on its side of the other bound; save runs when the thumb is let go. */
        class Age(val title: String, var value: Int, val limit: (Int) -> Int, val save: (Int) -> Unit) : Row()
    }

    private lateinit var binding: ContentDiscoverySettingsBinding
    private val adapter = Adapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentDiscoverySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.discovery_settings_title)

        binding.discoverySettingsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.discoverySettingsRecyclerView.adapter = adapter
        load()
    }

    /**
     * The settings belong to the logged user's profile; without a logged user the screen closes.
     */
    private fun load() {
        val user = User.loggedUser
        if (user == null) {
            finish()
            return
        }
        showIndeterminateProgressBar()
        // The rows are built only once the profile arrives. Until then the list is empty.
        user.getUserInfo { userInfo, e ->
            hideIndeterminateProgressBar()
            // The progress bar is hidden first, even when the screen is closing.
            if (isFinishing) return@getUserInfo
            if (e != null) {
                Toast.makeText(this, R.string.an_error_has_occurred, Toast.LENGTH_SHORT).show()
                return@getUserInfo
            }
            adapter.rows = rows(userInfo)
            adapter.notifyDataSetChanged()
        }
    }

    private fun rows(userInfo: UserInfo): List<Row> {
        // lateinit lets each gender row's handler refer to the other row, which is built after it.
        lateinit var showMen: Row.Option
        lateinit var showWomen: Row.Option
        showMen = Row.Option(getString(R.string.men), null, userInfo.settingsDiscoveryShowMen) { row, checked ->
            setShownGender(row, checked, showWomen) { userInfo.updateSettingsDiscoveryShowMen(checked, it) }
        }
        showWomen = Row.Option(getString(R.string.women), null, userInfo.settingsDiscoveryShowWomen) { row, checked ->
            setShownGender(row, checked, showMen) { userInfo.updateSettingsDiscoveryShowWomen(checked, it) }
        }

        // An unset age (0) reads as the full range, 18 to 65.
        val ageMin = if (userInfo.settingsDiscoveryAgeMin > 0) userInfo.settingsDiscoveryAgeMin else AGE_MIN
        val ageMax = if (userInfo.settingsDiscoveryAgeMax > 0) userInfo.settingsDiscoveryAgeMax else AGE_MAX
        lateinit var minRow: Row.Age
        lateinit var maxRow: Row.Age
        // Each bound is clamped by the other's current value, so the minimum never passes the
        // maximum. With the maximum at 30, dragging the minimum to 40 leaves it at 30.
        minRow = Row.Age(getString(R.string.minimum_age), ageMin, { minOf(it, maxRow.value) }) { value ->
            save { userInfo.updateSettingsDiscoveryAgeMin(value, it) }
        }
        maxRow = Row.Age(getString(R.string.maximum_age), ageMax, { maxOf(it, minRow.value) }) { value ->
            save { userInfo.updateSettingsDiscoveryAgeMax(value, it) }
        }

        return listOf(
            Row.Category(getString(R.string.discovery_settings_visibility)),
            Row.Option(getString(R.string.show_me_in_discovery), getString(R.string.show_me_in_discovery_subtitle),
                userInfo.isDiscoveryEnable) { row, checked ->
                row.checked = checked
                save { userInfo.updateSettingsDiscoveryEnable(checked, it) }
            },
            Row.Category(getString(R.string.discovery_settings_show_me)),
            showMen,
            showWomen,
            Row.Category(getString(R.string.discovery_settings_age_range)),
            minRow,
            maxRow
        )
    }

    /**
     * With neither gender shown, discovery would be empty: the last one checked stays on.
     */
    private fun setShownGender(row: Row.Option, checked: Boolean, other: Row.Option,
                               update: (FunctionCallback<HashMap<*, *>>) -> Unit) {
        if (!checked && !other.checked) {
            Toast.makeText(this, R.string.choose_at_least_one_gender_to_show, Toast.LENGTH_SHORT).show()
            // The switch has already flipped off. Rebinding the row sets it again from
            // row.checked, which is still true.
            adapter.notifyItemChanged(adapter.rows.indexOf(row))
            return
        }
        // Only a change that passes the check is kept in the row and saved.
        row.checked = checked
        save(update)
    }

    /**
     * Runs one update of the profile; when the server has it, the discovery lists are told.
     */
    private fun save(update: (FunctionCallback<HashMap<*, *>>) -> Unit) {
        // Each change is its own call, so several quick changes make several saves, each announced
        // on its own.
        update(FunctionCallback { _, e ->
            if (e == null) {
                // Sent even if the screen has closed meanwhile, so the lists still reload.
                RxBus.instance.send(RxBus.Item(RxBus.Type.TYPE_DISCOVERY_SETTINGS_UPDATED))
            } else if (!isFinishing) {
                Toast.makeText(this, R.string.an_error_has_occurred, Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up closes the screen instead of going to a parent activity.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The rows are replaced as a whole by load. Changes within a row are written to the row object
     * and shown by rebinding.
     */
    private class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var rows: List<Row> = emptyList()

        class CategoryViewHolder(val binding: ContentSettingsItemCategoryBinding) : RecyclerView.ViewHolder(binding.root)
        class OptionViewHolder(val binding: ContentSettingsItemOptionBinding) : RecyclerView.ViewHolder(binding.root)
        class AgeViewHolder(val binding: ContentSettingsItemOptionSeekbarBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int = rows.size

        /**
         * View types are 0 for a category, 1 for an option and 2 for an age row.
         * onCreateViewHolder must use the same numbers.
         */
        override fun getItemViewType(position: Int): Int = when (rows[position]) {
            is Row.Category -> 0
            is Row.Option -> 1
            is Row.Age -> 2
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                0 -> CategoryViewHolder(ContentSettingsItemCategoryBinding.inflate(inflater, parent, false))
                1 -> OptionViewHolder(ContentSettingsItemOptionBinding.inflate(inflater, parent, false))
                else -> AgeViewHolder(ContentSettingsItemOptionSeekbarBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val row = rows[position]) {
                is Row.Category -> (holder as CategoryViewHolder).binding.titleTextView.text = row.title
                is Row.Option -> bindOption((holder as OptionViewHolder).binding, row)
                is Row.Age -> bindAge((holder as AgeViewHolder).binding, row)
            }
        }

        private fun bindOption(binding: ContentSettingsItemOptionBinding, row: Row.Option) {
            binding.titleTextView.text = row.title
            binding.subtitleTextView.text = row.subtitle
            binding.subtitleTextView.visibility = if (row.subtitle == null) View.GONE else View.VISIBLE
            // The listener goes before the state is set, so a recycled row does not report it.
            binding.optionSwitchCompat.setOnCheckedChangeListener(null)
            binding.optionSwitchCompat.isChecked = row.checked
            binding.optionSwitchCompat.setOnCheckedChangeListener { _, checked -> row.onChange(row, checked) }
            // A tap anywhere on the row toggles the switch. That goes through the same listener,
            // so the same checks apply.
            binding.containerRelativeLayout.setOnClickListener { binding.optionSwitchCompat.toggle() }
        }

        private fun bindAge(binding: ContentSettingsItemOptionSeekbarBinding, row: Row.Age) {
            binding.titleTextView.text = row.title
            binding.subtitleTextView.text = ageLabel(row.value)
            // Cleared first, so setting max and progress for this row cannot reach the previous
            // row's listener.
            binding.optionSeekBar.setOnSeekBarChangeListener(null)
            // The bar runs from 0 to 47, offset by AGE_MIN, so progress 12 is age 30.
            binding.optionSeekBar.max = AGE_MAX - AGE_MIN
            binding.optionSeekBar.progress = row.value - AGE_MIN
            binding.optionSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Changes made from code, such as binding or the snap on release, are ignored.
                    if (!fromUser) return
                    // The clamped value can differ from the thumb. With the maximum at 30, a
                    // minimum dragged to 40 stays 30 while the thumb shows 40.
                    row.value = row.limit(AGE_MIN + progress)
                    binding.subtitleTextView.text = ageLabel(row.value)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // The thumb snaps back to the clamped value before it is saved.
                    seekBar.progress = row.value - AGE_MIN
                    // Saved once per drag, on release, even when the value did not change.
                    row.save(row.value)
                }
            })
        }
    }
}
