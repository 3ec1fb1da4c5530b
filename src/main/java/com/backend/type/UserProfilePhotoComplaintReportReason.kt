package com.backend.type

import com.apollographql.apollo.api.EnumValue

/**
 * La raison d'un signalement d'une photo de profil
 */
enum class UserProfilePhotoComplaintReportReason(
    override val rawValue: String
) : EnumValue {
  /**
   * Photo ennuyeuse, pas interressante, mauvais goût
   */
  ITS_ANNOYING_OR_BAD_TASTE("ITS_ANNOYING_OR_BAD_TASTE"),

  /**
   * Fausse information publiée en ligne
   */
  ITS_FAKE_OR_FALSE_NEWS("ITS_FAKE_OR_FALSE_NEWS"),

  /**
   * Pornographie hors ligne ou publiée en ligne
   */
  ITS_PORNOGRAPHY("ITS_PORNOGRAPHY"),

  /**
   * Autre
   */
  OTHER_PROBLEM("OTHER_PROBLEM"),

  /**
   * Promotion de la violence ou déni de crime contre la société
   */
  PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL("PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * Same fallback rule as the other reason enums: unmatched raw strings become UNKNOWN__.
   */
  companion object {
    fun safeValueOf(rawValue: String): UserProfilePhotoComplaintReportReason {
      // Exact, case-sensitive comparison on rawValue.
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
