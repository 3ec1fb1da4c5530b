// Stand-in for the app's own cloud code (the maker's server code cannot be had): the cloud
// functions libs/ParseCloudFunction.java calls, written from what their callers send and read back.
// Every call carries the objectId of the caller's Portal as portalId.

// A user whose UserInfo was active within this window counts as online.
const ONLINE_WINDOW_MS = 15 * 60 * 1000;
// Page size of the banned users and reports lists (Portal.LAZY_LOAD_ITEMS_PER_PAGE).
const PAGE_SIZE = 20;
const ADMIN_ROLE = 'admin';

const master = { useMasterKey: true };

async function getPortal(portalId) {
  if (!portalId) {
    throw new Parse.Error(Parse.Error.INVALID_QUERY, 'portalId is required');
  }
  return new Parse.Query('Portal').get(portalId, master);
}

function requireUser(user) {
  if (!user) {
    throw new Parse.Error(Parse.Error.INVALID_SESSION_TOKEN, 'A logged user is required');
  }
}

// Moderation functions are for members of the "admin" role (or master key calls).
async function requireAdmin(request) {
  if (request.master) return;
  requireUser(request.user);
  const role = await new Parse.Query(Parse.Role)
    .equalTo('name', ADMIN_ROLE)
    .equalTo('users', request.user)
    .first(master);
  if (!role) {
    throw new Parse.Error(Parse.Error.OPERATION_FORBIDDEN, 'Only admins may do this');
  }
}

function findUserInfo(portal, user) {
  return new Parse.Query('UserInfo').equalTo('portal', portal).equalTo('user', user).first(master);
}

function ageInYears(birthday, now) {
  const years = now.getUTCFullYear() - birthday.getUTCFullYear();
  const beforeBirthday = now.getUTCMonth() < birthday.getUTCMonth()
    || (now.getUTCMonth() === birthday.getUTCMonth() && now.getUTCDate() < birthday.getUTCDate());
  return beforeBirthday ? years - 1 : years;
}

async function touchLastActiveAt(userInfos) {
  userInfos.forEach((info) => info.set('lastActiveAt', new Date()));
  await Parse.Object.saveAll(userInfos, master);
}

/**
 * Called right after a sign-up or a social login: fills the user's profile fields from the
 * sign-up data and creates the user's UserInfo in the portal when it has none. Returns the user.
 * An e-mail that belongs to another user fails with 203 (EMAIL_TAKEN), which the callers check.
 */
Parse.Cloud.define('createUserByData', async (request) => {
  requireUser(request.user);
  const params = request.params;
  const portal = await getPortal(params.portalId);
  const user = await request.user.fetch(master);

  if (params.email && params.email !== user.get('email')) {
    user.set('email', params.email);
  }
  for (const key of ['name', 'firstName', 'lastName', 'gender', 'photoUrl']) {
    if (params[key] !== undefined) user.set(key, params[key]);
  }
  if (params.ageRangeMin !== undefined) user.set('ageRangeMin', parseInt(params.ageRangeMin, 10));
  if (params.isPhotoSilhouette !== undefined) user.set('isPhotoSilhouette', params.isPhotoSilhouette === 'true');
  const displayName = params.firstName || params.name;
  if (displayName && !user.get('displayName')) user.set('displayName', displayName);
  user.set('language', portal.get('language'));
  await user.save(null, master);

  let userInfo = await findUserInfo(portal, user);
  if (!userInfo) {
    userInfo = new Parse.Object('UserInfo');
    const acl = new Parse.ACL(user);
    acl.setPublicReadAccess(true);
    userInfo.setACL(acl);
    userInfo.set('user', user);
    userInfo.set('portal', portal);
    userInfo.set('settingsDiscoveryEnable', true);
    userInfo.set('settingsShowLastActiveAt', true);
    // Discovery shows the other gender unless the user changes it in the settings.
    userInfo.set('settingsDiscoveryShowMen', user.get('gender') !== 'male');
    userInfo.set('settingsDiscoveryShowWomen', user.get('gender') !== 'female');
  }
  if (user.has('gender')) userInfo.set('gender', user.get('gender'));
  if (user.has('ageRangeMin')) userInfo.set('ageRangeMin', user.get('ageRangeMin'));
  userInfo.set('lastActiveAt', new Date());
  await userInfo.save(null, master);
  return user;
});

/**
 * Number of users of the portal active within the online window (banned and system users left
 * out). The calling user, being active, is marked so first.
 */
Parse.Cloud.define('countOnlineUsers', async (request) => {
  const portal = await getPortal(request.params.portalId);
  if (request.user) {
    const own = await findUserInfo(portal, request.user);
    if (own) await touchLastActiveAt([own]);
  }
  return new Parse.Query('UserInfo')
    .equalTo('portal', portal)
    .greaterThanOrEqualTo('lastActiveAt', new Date(Date.now() - ONLINE_WINDOW_MS))
    .notEqualTo('banned', true)
    .notEqualTo('sys', true)
    .count(master);
});

/** A page of the portal's banned UserInfos, with their users and profile photos. */
Parse.Cloud.define('findBannedUsers', async (request) => {
  await requireAdmin(request);
  const portal = await getPortal(request.params.portalId);
  const page = parseInt(request.params.page || 0, 10);
  return new Parse.Query('UserInfo')
    .equalTo('portal', portal)
    .equalTo('banned', true)
    .include('user.profilePhoto')
    .descending('updatedAt')
    .skip(page * PAGE_SIZE)
    .limit(PAGE_SIZE)
    .find(master);
});

/** A page of the portal's reports, newest first, optionally of one type. */
Parse.Cloud.define('findReports', async (request) => {
  await requireAdmin(request);
  const portal = await getPortal(request.params.portalId);
  const page = parseInt(request.params.page || 0, 10);
  const query = new Parse.Query('Report')
    .equalTo('portal', portal)
    .include('user.profilePhoto')
    .include('targetUser.profilePhoto')
    .include('targetUserInfo.user.profilePhoto')
    .descending('createdAt')
    .skip(page * PAGE_SIZE)
    .limit(PAGE_SIZE);
  if (request.params.type) query.equalTo('type', request.params.type);
  return query.find(master);
});

/** Bans the user (by _User objectId) in the portal, or lifts the ban; returns the UserInfo. */
Parse.Cloud.define('toggleBanUser', async (request) => {
  await requireAdmin(request);
  const portal = await getPortal(request.params.portalId);
  const target = Parse.User.createWithoutData(request.params.banUserId);
  const userInfo = await findUserInfo(portal, target);
  if (!userInfo) {
    throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'The user has no profile in this portal');
  }
  userInfo.set('banned', !userInfo.get('banned'));
  return userInfo.save(null, master);
});

/**
 * Sets one field of the caller's own UserInfo (its gender, birthday or a "settings..." key) and
 * answers { field: value }. A new birthday also sets ageRangeMin to the age in whole years.
 */
Parse.Cloud.define('updateSettings', async (request) => {
  requireUser(request.user);
  const { portalId, userInfoId, field, value } = request.params;
  const portal = await getPortal(portalId);
  const userInfo = await new Parse.Query('UserInfo').get(userInfoId, master);
  if (userInfo.get('user').id !== request.user.id || userInfo.get('portal').id !== portal.id) {
    throw new Parse.Error(Parse.Error.OPERATION_FORBIDDEN, 'Not your profile');
  }
  if (typeof field !== 'string' || !(field.startsWith('settings') || field === 'gender' || field === 'birthday')) {
    throw new Parse.Error(Parse.Error.INVALID_KEY_NAME, 'Only the gender, the birthday and settings can be updated');
  }
  userInfo.set(field, value);
  if (field === 'birthday') {
    userInfo.set('ageRangeMin', ageInYears(value, new Date()));
  }
  await userInfo.save(null, master);
  return { [field]: userInfo.get(field) };
});

// A login marks the user's profiles active.
Parse.Cloud.afterLogin(async (request) => {
  const userInfos = await new Parse.Query('UserInfo').equalTo('user', request.object).find(master);
  await touchLastActiveAt(userInfos);
});
