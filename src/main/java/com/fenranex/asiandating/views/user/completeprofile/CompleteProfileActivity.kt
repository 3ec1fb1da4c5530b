/*
 * Drives a one-screen form where a newly signed-up user picks their own gender, birthday, which
 * genders to see, an age range and the kind of relationship they want. On creation every gender
 * button is tagged disabled, the click and slider listeners are wired, and the logged user's
 * UserInfo is fetched; when it arrives, stored values prefill the fields and button tags without
 * saving them back. Each later choice updates a field, redraws its buttons from their tags and,
 * for most fields, saves straight to UserInfo. Continue checks the form, saves the age range,
 * records a sign-up analytics event and leaves the screen; Back is blocked.
 */
package com.fenranex.asiandating.views.user.completeprofile

import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.parse.GetCallback
import com.parse.ParseException
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Analytics
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.databinding.ActivityCompleteProfileBinding
import com.fenranex.asiandating.libs.SnackbarHelper
import com.fenranex.asiandating.libs.views.SupportDatePickerDialog
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.views.user.login.helper.LoginHelper

import io.apptik.widget.MultiSlider

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CompleteProfileActivity : BaseActivity(), View.OnClickListener {

    /**
     * Holds the inflated layout; it is set in onCreate before any other method reads a view.
     */
    private lateinit var binding: ActivityCompleteProfileBinding

    /**
     * Holds "male", "female", null when neither is selected, or whatever gender string UserInfo
     * returned.
     */
    private var gender: String? = null
    private var birthday: Date? = null
    /**
     * showWomen and showMen may both be true; isFormValid needs at least one of them.
     */
    private var showWomen: Boolean = false
    private var showMen: Boolean = false
    /**
     * Start values for the age range, kept when UserInfo stores zero or less; 65 or more is shown
     * as "65+".
     */
    private var ageMin = 18
    private var ageMax = 65

    private var lookingForRelationship: String? = null

    /**
     * Selection state lives in each gender button's tag as one of these two strings; the helper
     * calls read or redraw a button from its tag.
     */
    private val disabledTag = "disable"
    private val enabledTag = "enable"

    /**
     * Parent view for the validation snackbars, looked up in onCreate.
     */
    private lateinit var coordinatorLayout: CoordinatorLayout

    /**
     * Stays null until load's callback succeeds, so every earlier save call is skipped by the ?.
     * operator.
     */
    private var userInfo: UserInfo? = null

    /**
     * Checks gender, birthday, wanted genders and relationship in that order and shows one
     * snackbar for the first missing value only; the age range is not checked because it always
     * has a value.
     */
    private fun isFormValid(): Boolean {
        if (gender == null) {
            SnackbarHelper.createSimpleSnackbar(
                coordinatorLayout,
                getString(R.string.choose_your_gender),
                true
            )
            return false
        }

        if (birthday == null) {
            SnackbarHelper.createSimpleSnackbar(
                coordinatorLayout,
                getString(R.string.enter_your_birthday),
                true
            )
            return false
        }

        if (!showMen && !showWomen) {
            SnackbarHelper.createSimpleSnackbar(
                coordinatorLayout,
                getString(R.string.choose_gender_you_are_looking_for),
                true
            )
            return false
        }

        if (lookingForRelationship == null) {
            SnackbarHelper.createSimpleSnackbar(
                coordinatorLayout,
                getString(R.string.choose_kind_of_relationship_what_you_are_looking_for),
                true
            )
            return false
        }

        return true
    }

    /**
     * Runs when the UserInfo fetch finishes; on error nothing changes and userInfo stays null.
     * Tags are only ever set to enabled here, which is correct only because resetSelectionTags has
     * already disabled them all.
     */
    private fun onUserInfoLoaded(userInfo: UserInfo, e: ParseException?) {
        if (e == null) {
            this.userInfo = userInfo

            if (userInfo.birthday != null) {
                setBirthday(userInfo.birthday!!, false)
            }

            // Zero or negative stored limits keep the defaults, e.g. min 0 and max 40 give the
            // range 18 - 40.
            if (userInfo.settingsDiscoveryAgeMin > 0) {
                ageMin = userInfo.settingsDiscoveryAgeMin
            }
            if (userInfo.settingsDiscoveryAgeMax > 0) {
                ageMax = userInfo.settingsDiscoveryAgeMax
            }

            // Moves the slider thumbs too, since these values did not come from the slider.
            updateAgeRangeViews(true)

            showMen = userInfo.settingsDiscoveryShowMen
            showWomen = userInfo.settingsDiscoveryShowWomen

            if (showMen) {
                binding.content.lookingForMaleButton.tag = enabledTag
            }
            if (showWomen) {
                binding.content.lookingForFemaleButton.tag = enabledTag
            }
            CompleteProfileViewHelper.setGenderBackground(
                binding.content.lookingForMaleButton,
                binding.content.lookingForMaleImageView
            )
            CompleteProfileViewHelper.setGenderBackground(
                binding.content.lookingForFemaleButton,
                binding.content.lookingForFemaleImageView
            )

            // The field takes the stored string as it is; a value other than "male" or "female"
            // leaves both buttons unselected yet still passes the gender check in isFormValid.
            gender = userInfo.gender
            when (userInfo.gender) {
                "male" -> {
                    binding.content.youAreMaleButton.tag = enabledTag
                }
                "female" -> {
                    binding.content.youAreFemaleButton.tag = enabledTag
                }
            }
            CompleteProfileViewHelper.setGenderBackground(
                binding.content.youAreMaleButton,
                binding.content.youAreMaleImageView
            )
            CompleteProfileViewHelper.setGenderBackground(
                binding.content.youAreFemaleButton,
                binding.content.youAreFemaleImageView
            )

            // Passes save = false so loaded values are not written back; an unmatched value leaves
            // lookingForRelationship null.
            when(userInfo.settingsDiscoveryDiscoveryLookingForRelationship){
                UserInfo.LOOKING_FOR_RELATIONSHIP_STABLE_RELATIONSHIP -> {
                    setLookingForRelationship(0, false)
                }
                UserInfo.LOOKING_FOR_RELATIONSHIP_FRIENDSHIP -> {
                    setLookingForRelationship(1, false)
                }
                UserInfo.LOOKING_FOR_RELATIONSHIP_FUN -> {
                    setLookingForRelationship(2, false)
                }
                UserInfo.LOOKING_FOR_RELATIONSHIP_NONE -> {
                    setLookingForRelationship(3, false)
                }
            }
        }
    }

    // region on click
    override fun onClick(view: View?) {
        // A null view or an unlisted id matches no branch and does nothing.
        when (view?.id) {
            R.id.youAreMaleButton -> {
                setYouAreGender(true)
            }

            R.id.youAreFemaleButton -> {
                setYouAreGender(false)
            }

            R.id.lookingForMaleButton -> {
                toggleLookingForGender(true, true)
            }

            R.id.lookingForFemaleButton -> {
                toggleLookingForGender(false, true)
            }

            R.id.toStableRelationshipButton -> {
                setLookingForRelationship(0, true)
            }

            R.id.toFriendshipAndMeetPeopleButton -> {
                setLookingForRelationship(1, true)
            }

            R.id.toFunButton -> {
                setLookingForRelationship(2, true)
            }

            R.id.toIWouldRatherNotSpecifyButton -> {
                setLookingForRelationship(3, true)
            }
        }
    }

    /**
     * Thumb 0 is the lower bound and thumb 1 the upper; changes are kept in memory and only saved
     * on Continue.
     */
    private fun onAgeRangeThumbChanged(slider: MultiSlider, thumb: MultiSlider.Thumb, thumbIndex: Int, value: Int) {
        when(thumbIndex) {
            0 -> {
                ageMin = value
            }
            1 -> {
                ageMax = value
            }
        }
        // The slider already shows the new value, so only the text is refreshed.
        updateAgeRangeViews(false)
    }

    /**
     * Choices other than the age range were saved as they changed; when userInfo is null nothing
     * is saved but the screen still leaves.
     */
    private fun onContinueClicked(view: View) {
        if (isFormValid()) {
            userInfo?.updateSettingsDiscoveryAgeMin(ageMin, null)
            userInfo?.updateSettingsDiscoveryAgeMax(ageMax, null)
            // Tracking runs before the screen finishes so the gender field is still in place.
            trackSignUpEvent()
            clearAllAnGoToMain()
            finish()
        }
    }

    private fun onBirthdayButtonClicked(view: View) {
        SupportDatePickerDialog(
            this,
            { picker, year, month, day -> onBirthdayPicked(picker, year, month, day) },
            1990, 1, 1
        ).show()
    }

    /**
     * Calendar months are zero-based, so year 1992, month 2, day 5 means 5 March 1992; only the
     * hour is cleared, so minute, second and millisecond keep the current time's values.
     */
    private fun onBirthdayPicked(picker: DatePicker, year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, day)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        val birthday = calendar.time

        setBirthday(birthday, true)
    }
    // endregion

    // region on click
    private fun toggleLookingForGender(isMaleGender: Boolean, save: Boolean) {
        if (isMaleGender) {
            showMen = false

            if (CompleteProfileViewHelper.isGenderEnable(binding.content.lookingForMaleButton)) {
                binding.content.lookingForMaleButton.tag = disabledTag
            } else {
                binding.content.lookingForMaleButton.tag = enabledTag
                showMen = true
            }

        } else {
            showWomen = false

            if (CompleteProfileViewHelper.isGenderEnable(binding.content.lookingForFemaleButton)) {
                binding.content.lookingForFemaleButton.tag = disabledTag
            } else {
                binding.content.lookingForFemaleButton.tag = enabledTag
                showWomen = true
            }
        }

        // Both flags are sent even though only one changed, so the stored pair matches the screen.
        if (save) {
            userInfo?.updateSettingsDiscoveryShowMen(showMen, null)
            userInfo?.updateSettingsDiscoveryShowWomen(showWomen, null)
        }

        CompleteProfileViewHelper.setGenderBackground(
            binding.content.lookingForMaleButton,
            binding.content.lookingForMaleImageView
        )
        CompleteProfileViewHelper.setGenderBackground(
            binding.content.lookingForFemaleButton,
            binding.content.lookingForFemaleImageView
        )
    }

    /**
     * Positions 0 to 3 follow the order of the four relationship buttons; any other position
     * leaves the stored value as it was.
     */
    private fun setLookingForRelationship(position: Int, save: Boolean) {
        when (position) {
            0 -> {
                lookingForRelationship = UserInfo.LOOKING_FOR_RELATIONSHIP_STABLE_RELATIONSHIP
            }
            1 -> {
                lookingForRelationship = UserInfo.LOOKING_FOR_RELATIONSHIP_FRIENDSHIP
            }
            2 -> {
                lookingForRelationship = UserInfo.LOOKING_FOR_RELATIONSHIP_FUN
            }
            3 -> {
                lookingForRelationship = UserInfo.LOOKING_FOR_RELATIONSHIP_NONE
            }
        }

        if (save) {
            userInfo?.updateSettingsDiscoveryLookingForRelationship(lookingForRelationship!!, null)
        }

        // Each button is drawn as selected only when its index equals position, so exactly one is
        // highlighted for positions 0 to 3.
        CompleteProfileViewHelper.setToBackground(
            binding.content.toStableRelationshipButton,
            binding.content.toStableRelationshipTextView,
            binding.content.toStableRelationshipImageView,
            position == 0
        )
        CompleteProfileViewHelper.setToBackground(
            binding.content.toFriendshipAndMeetPeopleButton,
            binding.content.toFriendshipAndMeetPeopleTextView,
            binding.content.toFriendshipAndMeetPeopleImageView,
            position == 1
        )
        CompleteProfileViewHelper.setToBackground(
            binding.content.toFunButton,
            binding.content.toFunTextView,
            binding.content.toFunImageView,
            position == 2
        )
        CompleteProfileViewHelper.setToBackground(
            binding.content.toIWouldRatherNotSpecifyButton,
            binding.content.toIWouldRatherNotSpecifyTextView,
            binding.content.toIWouldRatherNotSpecifyImageView,
            position == 3
        )
    }
    // endregion

    // region set

    private fun setYouAreGender(isMaleGender: Boolean) {
        gender = null

        if (isMaleGender) {
            binding.content.youAreFemaleButton.tag = disabledTag
            if (CompleteProfileViewHelper.isGenderEnable(binding.content.youAreMaleButton)) {
                binding.content.youAreMaleButton.tag = disabledTag
            } else {
                binding.content.youAreMaleButton.tag = enabledTag
                gender = "male"
            }
        } else {
            binding.content.youAreMaleButton.tag = disabledTag
            if (CompleteProfileViewHelper.isGenderEnable(binding.content.youAreFemaleButton)) {
                binding.content.youAreFemaleButton.tag = disabledTag
            } else {
                binding.content.youAreFemaleButton.tag = enabledTag
                gender = "female"
            }
        }

        // A cleared selection saves nothing, so UserInfo keeps the last chosen gender while the
        // form reports it missing.
        if (gender == "male") {
            userInfo?.updateGender("male", null)
        } else if (gender == "female") {
            userInfo?.updateGender("female", null)
        }

        CompleteProfileViewHelper.setGenderBackground(
            binding.content.youAreMaleButton,
            binding.content.youAreMaleImageView
        )
        CompleteProfileViewHelper.setGenderBackground(
            binding.content.youAreFemaleButton,
            binding.content.youAreFemaleImageView
        )
    }

    private fun updateAgeRangeViews(updateMultiSlider: Boolean) {
        // For example ageMin 25 and ageMax 70 give the text "25 - 65+", and ageMax 40 gives "25 -
        // 40".
        val maxString = if (ageMax >= 65) "65+" else "" + ageMax
        binding.content.ageRangeTextView.text = "$ageMin - $maxString"

        if (updateMultiSlider) {
            // The thumbs are moved only when both exist.
            if (binding.content.ageRangeMultiSlider.getThumb(0) != null) {
                if (binding.content.ageRangeMultiSlider.getThumb(1) != null) {
                    binding.content.ageRangeMultiSlider.getThumb(0).setValue(ageMin)
                    binding.content.ageRangeMultiSlider.getThumb(1).setValue(ageMax)
                }
            }
        }
    }

    /**
     * Formats with the device locale, e.g. "05 March 1992" in English; save is false when the date
     * comes from stored UserInfo.
     */
    private fun setBirthday(birthday: Date, save: Boolean) {
        this.birthday = birthday
        val dateFormat: DateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
        binding.content.birthdayTextView.text = dateFormat.format(birthday)

        if (save) {
            userInfo?.updateBirthday(birthday, null)
        }
    }
    // endregion

    private fun resetSelectionTags() {
        updateAgeRangeViews(updateMultiSlider = false)
        binding.content.youAreMaleButton.tag = disabledTag
        binding.content.youAreFemaleButton.tag = disabledTag
        binding.content.lookingForMaleButton.tag = disabledTag
        binding.content.lookingForFemaleButton.tag = disabledTag
    }

    /**
     * Chooses the sign-up event from the user's signUpMethod value; any value other than
     * "facebook" or "google", null included, counts as email. A missing gender is passed as an
     * empty string.
     */
    private fun trackSignUpEvent() {
        // Any exception is caught and ignored so analytics cannot stop the user from continuing.
        try {
            val user = User.loggedUser
            val signUpMethod = user?.get("signUpMethod")

            val genderEnum =
                LoginHelper.genderStringToGender(gender ?: "")

            if (signUpMethod == "facebook") {
                Analytics.getInstance().trackFacebookSignUp(genderEnum)
            } else if (signUpMethod == "google") {
                Analytics.getInstance().trackGoogleSignUp(genderEnum)
            } else {
                Analytics.getInstance().trackEmailSignUp(genderEnum)
            }
        } catch (e: Exception) {
        }
    }

    // region lifecycle
    private fun load() {
        // load user info
        val user = User.loggedUser
        // With no logged user nothing is fetched and the form starts empty with all saves skipped.
        user?.getUserInfo(GetCallback { userInfo, e -> onUserInfoLoaded(userInfo, e) })
    }
    // endregion

    override fun onBackPressed() {
        // Does not call super, so Back only shows this message and the screen stays open.
        Toast.makeText(this, R.string.please_complete_your_profile, Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so vector resources can be used when the layout is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)

        binding = ActivityCompleteProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        coordinatorLayout = findViewById(R.id.coordinatorLayout)

        // Runs before load so the tags start disabled when the fetched values enable some of them.
        resetSelectionTags()

        binding.content.youAreMaleButton.setOnClickListener(this)
        binding.content.youAreFemaleButton.setOnClickListener(this)

        binding.content.lookingForMaleButton.setOnClickListener(this)
        binding.content.lookingForFemaleButton.setOnClickListener(this)

        binding.content.toStableRelationshipButton.setOnClickListener(this)
        binding.content.toFriendshipAndMeetPeopleButton.setOnClickListener(this)
        binding.content.toFunButton.setOnClickListener(this)
        binding.content.toIWouldRatherNotSpecifyButton.setOnClickListener(this)

        binding.content.ageRangeMultiSlider.setOnThumbValueChangeListener {
                slider, thumb, thumbIndex, value -> onAgeRangeThumbChanged(slider, thumb, thumbIndex, value)
        }

        binding.continueButton.setOnClickListener { view -> onContinueClicked(view) }

        // Shows the prompt until a birthday is set from UserInfo or the picker.
        binding.content.birthdayTextView.text = getString(R.string.enter_your_birthday)
        binding.content.birthdayButton.setOnClickListener { view -> onBirthdayButtonClicked(view) }

        load()
    }
}
