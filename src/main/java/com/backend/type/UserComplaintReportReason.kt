package com.backend.type

import com.apollographql.apollo.api.EnumValue

/**
 * La raison d'un signalement d'un utilisateur
 */
enum class UserComplaintReportReason(
    override val rawValue: String
) : EnumValue {
  /**
   * Compte faux
   */
  FAKE_PROFILE("FAKE_PROFILE"),

  /**
   * Insultes ou harcèlement
   */
  INSULT_OR_HARASSMENT("INSULT_OR_HARASSMENT"),

  /**
   * Pornographie hors ligne ou publiée en ligne ou accès sur Facebook à des photos de filles mineures (moins de 18 ans)
   */
  PORNOGRAPHY_CONTENT_OR_INAPPROPRIATE("PORNOGRAPHY_CONTENT_OR_INAPPROPRIATE"),

  /**
   * Publicité non sollicitée
   */
  SPAM("SPAM"),

  /**
   * Mauvais sexe sur l'application
   */
  WRONG_SEX("WRONG_SEX"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * Unlike the other report reasons, this set has no OTHER_PROBLEM, so unknown strings only land
   * on UNKNOWN__.
   */
  companion object {
    fun safeValueOf(rawValue: String): UserComplaintReportReason {
      // Exact, case-sensitive match; no match gives UNKNOWN__ rather than an error.
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
