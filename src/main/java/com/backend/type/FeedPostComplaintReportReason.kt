package com.backend.type

import com.apollographql.apollo.api.EnumValue

/**
 * La raison d'un signalement d'une publication de feed
 */
enum class FeedPostComplaintReportReason(
    override val rawValue: String
) : EnumValue {
  /**
   * Publication ennuyeuse, pas interressante, mauvais goût
   */
  ITS_ANNOYING_OR_BAD_TASTE("ITS_ANNOYING_OR_BAD_TASTE"),

  /**
   * Fausse information publiée en ligne
   */
  ITS_FAKE_OR_FALSE_NEWS("ITS_FAKE_OR_FALSE_NEWS"),

  /**
   * Pornographie hors ligne ou publiée en ligne ou accès sur Facebook à des photos de filles mineures (moins de 18 ans)
   */
  ITS_PORNOGRAPHY("ITS_PORNOGRAPHY"),

  /**
   * Autre
   */
  OTHER_PROBLEM("OTHER_PROBLEM"),

  /**
   * Promotion de la violence ou infliger des dégats volontairement à une personne etc...
   */
  PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL("PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * Returns UNKNOWN__ for values added on the server after this enum was built, so parsing a
   * response never fails on a new reason.
   */
  companion object {
    fun safeValueOf(rawValue: String): FeedPostComplaintReportReason {
      // Linear search over values(), which builds a new array on each call; the list is six
      // entries, so the cost is small.
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
