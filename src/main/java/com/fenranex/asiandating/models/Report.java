package com.fenranex.asiandating.models;

import androidx.annotation.Nullable;

import com.parse.FindCallback;
import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.fenranex.asiandating.libs.ParseCloudFunction;
import com.fenranex.asiandating.models.sharepreferences.InstallationSharePreferences;

import java.util.List;

@ParseClassName("Report")
/**
 * Class Name: Report
 *
 * Description:
 * The Report class represents a report in the system. It can be used to report user complaints,
 * feedback, or other issues. The class extends ParseObject, which allows it to be stored in the
 * Parse server.
 *
 * Attributes:
 * - FIELD_TYPE: The field name for the type of the report.
 * - TYPE_FEEDBACK: The value for a feedback report.
 * - FIELD_REASON: The field name for the reason of the report.
 * - FIELD_LANGUAGE: The field name for the language of the report.
 * - FIELD_BODY: The field name for the body of the report.
 * - FIELD_TARGET_USER_INFO: The field name for the user info associated with the report.
 * - FIELD_PORTAL: The field name for the portal where the report was created.
 * - FIELD_USER: The field name for the user who created the report.
 * - FIELD_INSTALLATION: The field name for the installation object associated with the report.
 * - FIELD_INSTALLATION_OBJECT_ID: The field name for the installation object ID.
 *
 * Public Methods:
 * - findAll(int limit, FindCallback<Report> FindCallback): Retrieves all reports up to a specified limit.
 * - findAll(int limit, String adminView, FindCallback<Report> FindCallback): Retrieves all reports up to a specified limit, with an optional admin view.
 * - initFeedback(Portal portal, String body): Initializes a new feedback report with the given portal and body.
 * - initFeedback(Portal portal, Language language, String reason, String body): Initializes a new feedback report with the given portal, language, reason, and body.
 * - initUserComplaint(Portal portal, Language language, UserInfo userInfo, User toUser, String reason, String body): Initializes a new user complaint report with the given portal, language, user info, target user, reason, and body.
 * - initTopicComplaint(Portal portal, String reason, String body): Initializes a new topic complaint report with the given portal, reason, and body.
 */
public class Report extends ParseObject {
    public static final String FIELD_TARGET_USER = "targetUser";
    public static final String FIELD_TYPE = "type";
    public static final String TYPE_FEEDBACK = "feedback";
    public static final String TYPE_COMPLAINT = "complaint";
    public static final String TYPE_USER_COMPLAINT = "userComplaint";
    public static final String FIELD_REASON = "reason";

    public static final String FEEDBACK_REASON_LIKE_APP = "likeApp";
    public static final String FEEDBACK_REASON_HARD_TO_USE = "hardToUse";
    public static final String FEEDBACK_REASON_SLOW_AND_CRASH = "slowAndCrash";
    public static final String FEEDBACK_REASON_I_CAN_NOT_MAKE_FRIENDS = "iCanNotMakeFriends";
    public static final String FEEDBACK_REASON_NOTIFICATIONS_ARE_ANNOYING = "notificationsAreAnnoying";

    public static final String USER_COMPLAINT_REASON_WRONG_SEX = "wrongSex";
    public static final String USER_COMPLAINT_REASON_FAKE_PROFILE = "fakeProfile";
    public static final String USER_COMPLAINT_REASON_SPAM = "spam";
    public static final String USER_COMPLAINT_REASON_PORNOGRAPHY_CONTENT_OR_INAPPROPIATE = "pornographicContentInappropriate";
    public static final String USER_COMPLAINT_REASON_INSULT_OR_HARASSMENT = "insultOrHarassment";

    public static final String COMPLAINT_REASON_ITS_FAKE_OR_FALSE_NEWS = "itsFakeOrFalseNews";
    public static final String COMPLAINT_REASON_ITS_ANNOYING_OR_BAD_TASTE = "itsAnnoyingOrBadTaste";
    public static final String COMPLAINT_REASON_ITS_PORNOGRAPHY = "itsPornography";
    public static final String COMPLAINT_REASON_PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL = "promotesViolenceOrDamageToAPersonOrAnAnimal";
    public static final String COMPLAINT_REASON_OTHER_PROBLEM = "otherProblem";

    public static final String FIELD_BODY = "body";
    public static final String FIELD_TOPIC = "topic";

    public static final String FIELD_LANGUAGE = "language";
    public static final String FIELD_TARGET_USER_INFO = "targetUserInfo";
    public static final String FIELD_PORTAL = "portal";
    public static final String FIELD_USER = "user";
    public static final String FIELD_INSTALLATION = "installation";
    public static final String FIELD_INSTALLATION_OBJECT_ID = "installationObjectId";


    /**
     * Feedback without a reason: a non-null body is stored as given, even if blank, unlike the
     * four-argument overload which skips blank bodies.
     */
    public void initFeedback(Portal portal, String body){
        setPortal(portal);
        // The author is attached only for a logged-in user; anonymous reports are tied to the
        // device only through the installation id.
        if (User.Companion.isLogged()){
            setUser(User.Companion.getLoggedUser());
        }
        // The installation id is stored as a plain string field, not as a pointer;
        // setInstallationObjectId drops a null id, so the field may be absent.
        setInstallationObjectId(InstallationSharePreferences.Companion.getCurrentInstallation().id());
        // The ACL comes from User.getNobodyACL() and is set on every init path, so each report
        // saved from the client carries that ACL rather than Parse's default.
        setACL(User.Companion.getNobodyACL());
        setType(TYPE_FEEDBACK);
        if (body != null){
            setBody(body);
        }
    }

    /**
     * Null language or reason leaves that field unset rather than writing null, and a body that is
     * null or only whitespace is not stored at all.
     */
    public void initFeedback(Portal portal, Language language, String reason, String body){
        setPortal(portal);
        if (User.Companion.isLogged()){
            setUser(User.Companion.getLoggedUser());
        }
        setInstallationObjectId(InstallationSharePreferences.Companion.getCurrentInstallation().id());
        if (language != null){
            setLanguage(language);
        }
        if (reason != null){
            setReason(reason);
        }
        // trim() only decides whether to store; a non-blank body is saved untrimmed, with its
        // surrounding whitespace.
        if (body != null && body.trim().length() > 0){
            setBody(body);
        }
        setACL(User.Companion.getNobodyACL());
        setType(TYPE_FEEDBACK);
    }

    /**
     * Both the target UserInfo and the target User pointer are stored when given; either may be
     * null and is then left unset, so a complaint can name just one of them.
     */
    public void initUserComplaint(Portal portal, Language language, UserInfo targetUserInfo, User targetUser, String reason, String body){
        setPortal(portal);
        if (User.Companion.isLogged()){
            setUser(User.Companion.getLoggedUser());
        }
        setInstallationObjectId(InstallationSharePreferences.Companion.getCurrentInstallation().id());
        if (language != null){
            setLanguage(language);
        }
        if (reason != null){
            setReason(reason);
        }
        if (body != null && body.trim().length() > 0){
            setBody(body);
        }
        if (targetUserInfo != null){
            setTargetUserInfo(targetUserInfo);
        }
        if (targetUser != null){
            setTargetUser(targetUser);
        }
        setACL(User.Companion.getNobodyACL());
        // The type is userComplaint here, while topic complaints use complaint, so readers must
        // check for both values to see every complaint.
        setType(TYPE_USER_COMPLAINT);
    }


    /**
     * Reason is stored unconditionally, so a null reason is put as is; the body is kept when
     * non-null, even if blank, unlike the other init methods.
     */
    public void initTopicComplaint(Portal portal, String reason, @Nullable String body){
        setPortal(portal);
        if (User.Companion.isLogged()){
            setUser(User.Companion.getLoggedUser());
        }
        setInstallationObjectId(InstallationSharePreferences.Companion.getCurrentInstallation().id());

        // Reason values for topic complaints are the COMPLAINT_REASON_* constants; user complaints
        // use USER_COMPLAINT_REASON_* and feedback uses FEEDBACK_REASON_*.
        setReason(reason);
        setType(TYPE_COMPLAINT);
        setACL(User.Companion.getNobodyACL());
        if (body != null){
            setBody(body);
        }
    }

    public String getReason() {
        return getString(FIELD_REASON);
    }

    private void setReason(String reason) {
        put(FIELD_REASON, reason);
    }

    public String getType() {
        return getString(FIELD_TYPE);
    }

    private void setType(String type) {
        put(FIELD_TYPE, type);
    }

    public Language getLanguage() {
        return (Language)getParseObject(FIELD_LANGUAGE);
    }

    public void setLanguage(Language language) {
        put(FIELD_LANGUAGE, language);
    }

    public String getBody() {
        return getString(FIELD_BODY);
    }

    private void setBody(String body) {
        put(FIELD_BODY, body);
    }

    public UserInfo getTargetUserInfo() {
        return (UserInfo)getParseObject(FIELD_TARGET_USER_INFO);
    }

    public void setTargetUserInfo(UserInfo userInfo) {
        put(FIELD_TARGET_USER_INFO, userInfo);
    }

    public void setTargetUser(User user) {
        put(FIELD_TARGET_USER, user);
    }

    private void setPortal(Portal portal) {
        put(FIELD_PORTAL, portal);
    }

    public User getUser() {
        return (User)getParseUser(FIELD_USER);
    }

    private void setUser(User user) {
        put(FIELD_USER, user);
    }


    /**
     * Null ids are ignored so an earlier value, or an absent field, is kept instead of being
     * overwritten.
     */
    public void setInstallationObjectId(String installationObjectId) {
        if (installationObjectId != null) {
            put(FIELD_INSTALLATION_OBJECT_ID, installationObjectId);
        }
    }

    /**
     * Same as the overload below with a null admin view.
     */
    public static void findAll(int limit, FindCallback<Report> FindCallback) {
        ParseCloudFunction.findReports(limit, null, (objects, e) -> {
            // The callback gets the error and the list unchanged; on failure the list is whatever
            // the cloud function passed, possibly null.
            FindCallback.done((List<Report>) objects, e);
        });
    }

    /**
     * Reports are fetched through a cloud function rather than a direct query, and the result list
     * is cast unchecked to List<Report>, so it holds only Report objects if the server returns
     * rows of the Report class.
     */
    public static void findAll(int limit, String adminView, FindCallback<Report> FindCallback) {
        ParseCloudFunction.findReports(limit, adminView, (objects, e) -> {
            FindCallback.done((List<Report>) objects, e);
        });
    }
}
