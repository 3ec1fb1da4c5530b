// Resolvers of the GraphQL stand-in (see index.js): every root field of schema.graphqls, worked out on the Parse
// data through the Parse JS SDK with the master key. Classes shared with the app's Parse models: _User,
// UserInfo, Photo, Blocked, Report, _Installation, App/Portal/Language. Classes of this stand-in:
// Conversation (one per pair of users; per-side fields end in A or B), Message, Video, UserLike (a yes or no on a
// discovered user), Match (one row per side), ProfileVisit, FeedPost and FeedPostLike; Follower (legacy.js).
const { GraphQLError } = require('graphql')
const { imageSize } = require('image-size')

// Active within this window counts as online (as in the Parse cloud code).
const ONLINE_MS = 15 * 60 * 1000
// The fields the queries below filter or sort on, made before the first request (on PostgreSQL a query on a column
// that does not exist yet finds nothing). A type that is not a Parse type names the class a pointer points to.
const FIELDS = {
  UserInfo: 'user:_User portal:Portal gender:String banned:Boolean sys:Boolean settingsDiscoveryEnable:Boolean lastActiveAt:Date ' +
    'birthday:Date',
  Photo: 'user:_User type:String conversation:Conversation message:Message original:File thumbnail:File',
  Blocked: 'user:_User target:_User userInfo:UserInfo targetUserInfo:UserInfo type:String portal:Portal',
  Conversation: 'pairKey:String userInfoA:UserInfo userInfoB:UserInfo portal:String lastMessage:Message ' +
    'lastMessageCreatedAt:Date unreadA:Number unreadB:Number favoriteA:Boolean favoriteB:Boolean hiddenA:Boolean ' +
    'hiddenB:Boolean clearedAtA:Date clearedAtB:Date readAtA:Date readAtB:Date',
  Message: 'conversation:Conversation user:_User userInfo:UserInfo type:String body:String photo:Photo video:Video ' +
    'timestamp:Date',
  Video: 'user:_User conversation:Conversation file:File name:String width:Number height:Number',
  UserLike: 'userInfo:UserInfo targetUserInfo:UserInfo likes:Boolean likedAt:Date',
  Match: 'userInfo:UserInfo targetUserInfo:UserInfo',
  ProfileVisit: 'userInfo:UserInfo targetUserInfo:UserInfo lastVisitAt:Date',
  FeedPost: 'type:String user:_User userInfo:UserInfo photo:Photo likesCount:Number commentsCount:Number publishedAt:Date',
  FeedPostLike: 'feedPost:FeedPost userInfo:UserInfo',
  Follower: 'userInfo:UserInfo targetUserInfo:UserInfo'
}
const PARSE_TYPES = ['String', 'Number', 'Boolean', 'Date', 'File', 'GeoPoint', 'Array', 'Object']
const CONVERSATION_INCLUDES = ['userInfoA.user.profilePhoto', 'userInfoB.user.profilePhoto', 'lastMessage.photo',
  'lastMessage.video']

module.exports = function createResolvers(Parse, cfg) {
  const M = { useMasterKey: true }
  const noPhotoUrl = `${cfg.publicURL}/graphql-files/no-photo.png`
  // Sends a payload on a user's live channel (index.js; none when mounted without it).
  const emit = cfg.emit || (() => {})

  // -- helpers --

  const fail = (status, message) =>
    new GraphQLError(message, { extensions: { code: String(status), exception: { status, message } } })
  const query = className => new Parse.Query(className)
  const pointer = (className, id) => {
    const object = new Parse.Object(className)
    object.id = id
    return object
  }
  const ref = object => pointer(object.className, object.id)
  const iso = date => (date ? date.toISOString() : null)
  const toDate = text => {
    const date = new Date(text)
    if (isNaN(date)) throw fail(400, `Invalid DateTime: ${text}`)
    return date
  }
  const limitOf = (limit, fallback) => Math.min(Math.max(limit || fallback, 1), 1000)
  const paged = (q, page, limit) => q.skip(Math.max(page, 0) * limitOf(limit, 20)).limit(limitOf(limit, 20))
  const side = (conversation, me) => (conversation.get('userInfoA').id === me.id ? 'A' : 'B')
  const otherSide = s => (s === 'A' ? 'B' : 'A')
  const camel = value => value.toLowerCase().replace(/_([a-z])/g, (_, c) => c.toUpperCase())
  // Report reasons as the app's Report model spells them.
  const reason = value => (value === 'PORNOGRAPHY_CONTENT_OR_INAPPROPRIATE' ? 'pornographicContentInappropriate' : camel(value))

  async function get(className, id, includes = []) {
    const object = await query(className).include(includes).get(id, M).catch(() => null)
    if (!object) throw fail(404, `${className} ${id} not found`)
    return object
  }
  const getUserInfo = id => get('UserInfo', id, ['user.profilePhoto'])

  // Adds the missing FIELDS to the Parse classes.
  async function ready() {
    for (const [className, spec] of Object.entries(FIELDS)) {
      const schema = new Parse.Schema(className)
      const existing = await schema.get().catch(() => null)
      const missing = spec.split(' ').map(f => f.split(':')).filter(([name]) => !(existing && existing.fields[name]))
      if (!missing.length) continue
      for (const [name, type] of missing) {
        if (PARSE_TYPES.includes(type)) schema.addField(name, type)
        else schema.addPointer(name, type)
      }
      await (existing ? schema.update() : schema.save())
    }
  }

  // -- the caller --

  function context(req) {
    const token = req.headers['x-parse-session-token']
    let me, blocks
    const ctx = {
      appIdentifier: req.headers['x-app-identifier'],
      me: () => me || (me = loadMe(token, ctx.appIdentifier)),
      blocks: () => blocks || (blocks = ctx.me().then(loadBlocks)),
      // The caller when a valid session comes along, else null.
      optionalMe: () => (token ? ctx.me() : Promise.resolve(null))
    }
    return ctx
  }

  // The default portal of the calling app, as a pointer, or null.
  async function defaultPortal(appIdentifier) {
    const app = appIdentifier && await query('App').equalTo('androidIdentifier', appIdentifier).first(M)
    return app && app.get('defaultPortal') ? ref(app.get('defaultPortal')) : null
  }

  async function loadMe(token, appIdentifier) {
    if (!token) throw fail(401, 'A session token is required')
    const session = await query('_Session').equalTo('sessionToken', token).first(M)
    const expiresAt = session && session.get('expiresAt')
    if (!session || !session.get('user') || (expiresAt && expiresAt < new Date())) throw fail(401, 'Invalid session token')
    const user = session.get('user')
    let info = await query('UserInfo').equalTo('user', ref(user)).include('user.profilePhoto').ascending('createdAt').first(M)
    if (!info) {
      // A user signed up without a profile gets one, in the default portal of the calling app.
      const created = new Parse.Object('UserInfo')
      created.set('user', ref(user))
      const portal = await defaultPortal(appIdentifier)
      if (portal) created.set('portal', portal)
      await created.save(null, M)
      info = await getUserInfo(created.id)
    }
    const lastActiveAt = info.get('lastActiveAt')
    if (!lastActiveAt || Date.now() - lastActiveAt > 60 * 1000) {
      info.set('lastActiveAt', new Date())
      await info.save(null, M)
    }
    return { id: info.id, info, user: info.get('user') }
  }

  // The blocks between the caller and others, either way.
  async function loadBlocks(me) {
    const rows = await Parse.Query.or(
      query('Blocked').equalTo('userInfo', ref(me.info)),
      query('Blocked').equalTo('targetUserInfo', ref(me.info))
    ).limit(10000).find(M)
    const byMe = new Set(), ofMe = new Set()
    for (const row of rows) {
      const from = row.get('userInfo'), to = row.get('targetUserInfo')
      if (from && from.id === me.id) { if (to) byMe.add(to.id) } else if (from) ofMe.add(from.id)
    }
    return { byMe, any: id => byMe.has(id) || ofMe.has(id), ids: [...byMe, ...ofMe] }
  }

  // The context of another user than the caller, to work out what they see.
  function contextOf(info) {
    const other = { id: info.id, info, user: info.get('user') }
    let blocks
    return { me: async () => other, blocks: () => blocks || (blocks = loadBlocks(other)) }
  }

  // Sends a payload on another user's live channel, unless a block stands between them and the caller.
  async function notify(ctx, userInfoId, payload) {
    if (!(await ctx.blocks()).any(userInfoId)) emit(userInfoId, payload)
  }

  // -- results --

  const image = (file, width, height) => ({ url: file ? file.url() : noPhotoUrl, width: width || 0, height: height || 0 })

  function photo(p) {
    const user = p.get('user')
    return {
      id: p.id,
      userId: user ? user.id : null,
      thumbnail: image(p.get('thumbnail') || p.get('original'), p.get('thumbnailWith'), p.get('thumbnailHeight')),
      original: image(p.get('original'), p.get('originalWidth'), p.get('originalHeight')),
      likesCount: p.get('likesCount') || 0
    }
  }

  const video = v => ({ id: v.id, width: v.get('width') || 0, height: v.get('height') || 0, name: v.get('name') || '',
    url: v.get('file').url() })

  function age(birthday) {
    const now = new Date()
    let years = now.getUTCFullYear() - birthday.getUTCFullYear()
    if (now.getUTCMonth() < birthday.getUTCMonth() ||
      (now.getUTCMonth() === birthday.getUTCMonth() && now.getUTCDate() < birthday.getUTCDate())) years--
    return years
  }

  function location(info, myInfo) {
    const geo = info.get('location'), myGeo = myInfo && myInfo.get('location')
    const country = info.get('country') || null, city = info.get('city') || null
    if (!geo && !country && !city) return null
    return { distance: geo && myGeo ? Math.round(geo.kilometersTo(myGeo)) : 0, country, city }
  }

  // info is a UserInfo fetched with user.profilePhoto.
  function discoveryUser(info, me) {
    const user = info.get('user')
    const profilePhoto = user && user.get('profilePhoto')
    const birthday = info.get('birthday')
    const lastActiveAt = info.get('lastActiveAt') || info.updatedAt
    return {
      userId: user ? user.id : '',
      userInfoId: info.id,
      displayName: (user && (user.get('displayName') || user.get('name'))) || null,
      age: birthday ? age(birthday) : null,
      profilePhoto: profilePhoto && profilePhoto.get('original') ? photo(profilePhoto)
        : { id: '', userId: user ? user.id : null, thumbnail: image(null, 1, 1), original: image(null, 1, 1), likesCount: 0 },
      location: location(info, me && me.info),
      profilePhotosCount: (user && user.get('profilePhotosCount')) || 0,
      children: info.get('children') === true,
      lastActiveAt: iso(lastActiveAt),
      occupation: info.get('occupation') || null,
      maritalStatus: info.get('maritalStatus') || null,
      lookingForRelationship: info.get('lookingForRelationship') || null,
      education: info.get('education') || null,
      followersCount: info.get('followersCount') || 0,
      online: info.get('online') === true || Date.now() - lastActiveAt < ONLINE_MS
    }
  }

  function message(m) {
    const p = m.get('photo'), v = m.get('video')
    return {
      id: m.id,
      conversationId: m.get('conversation').id,
      body: m.get('body') || null,
      photo: p ? photo(p) : null,
      type: m.get('type'),
      userId: m.get('user').id,
      video: v ? video(v) : null,
      createdAt: iso(m.createdAt),
      updatedAt: iso(m.updatedAt)
    }
  }

  function conversation(c, me, blocks) {
    const s = side(c, me)
    const partner = c.get('userInfo' + otherSide(s))
    const clearedAt = c.get('clearedAt' + s)
    const last = c.get('lastMessage')
    return {
      id: c.id,
      portalId: c.get('portal') || '',
      partner: discoveryUser(partner, me),
      lastMessage: last && !(clearedAt && last.createdAt <= clearedAt) ? message(last) : null,
      unreadMessagesCount: c.get('unread' + s) || 0,
      favorite: c.get('favorite' + s) === true,
      blocked: blocks.any(partner.id),
      lastMessageCreatedAt: iso(c.get('lastMessageCreatedAt')),
      createdAt: iso(c.createdAt),
      updatedAt: iso(c.updatedAt)
    }
  }

  function feedPost(post, me) {
    return {
      id: post.id,
      photo: post.get('photo') ? photo(post.get('photo')) : null,
      discoveryUser: discoveryUser(post.get('userInfo'), me),
      likesCount: post.get('likesCount') || 0,
      commentsCount: post.get('commentsCount') || 0,
      publishedAt: iso(post.get('publishedAt') || post.createdAt)
    }
  }

  // The caller's name and photo, as the app's payloads carry them.
  function sender(me) {
    const user = discoveryUser(me.info, me)
    return { displayName: user.displayName || '', profilePhotoUrl: user.profilePhoto.thumbnail.url }
  }

  const portal = p => ({ id: p.id, language: { id: p.get('language').id, code: p.get('language').get('code'),
    name: p.get('language').get('name') } })
  const userInfoResult = info => ({ id: info.id, hasProfilePhoto: !!(info.get('user') && info.get('user').get('profilePhoto')) })

  // -- discovery --

  // Other users the caller may see: not the caller, not banned, not system users, not hidden from discovery, no
  // block either way, the caller's portal and shown genders; undecided leaves out those the caller said yes or no to.
  async function discoveryQuery(ctx, avoidUserInfoIds, undecided) {
    const me = await ctx.me()
    const blocks = await ctx.blocks()
    const excluded = [me.id, ...avoidUserInfoIds, ...blocks.ids]
    if (undecided) {
      const decided = await query('UserLike').equalTo('userInfo', ref(me.info)).select('targetUserInfo').limit(10000).find(M)
      excluded.push(...decided.map(like => like.get('targetUserInfo').id))
    }
    const q = query('UserInfo').include('user.profilePhoto').notContainedIn('objectId', excluded)
      .notEqualTo('banned', true).notEqualTo('sys', true).notEqualTo('settingsDiscoveryEnable', false)
    if (me.info.get('portal')) q.equalTo('portal', ref(me.info.get('portal')))
    const hiddenGenders = []
    if (me.info.get('settingsDiscoveryShowMen') === false) hiddenGenders.push('male')
    if (me.info.get('settingsDiscoveryShowWomen') === false) hiddenGenders.push('female')
    // (notEqualTo keeps the users with no gender; notContainedIn would not.)
    if (hiddenGenders.length === 1) q.notEqualTo('gender', hiddenGenders[0])
    if (hiddenGenders.length === 2) q.notContainedIn('gender', hiddenGenders)
    // The age range of the settings, on the birthday (the settings' top age, 65, reads "65+": no upper bound).
    const ageMin = me.info.get('settingsDiscoveryAgeMin'), ageMax = me.info.get('settingsDiscoveryAgeMax')
    const yearsAgo = years => { const date = new Date(); date.setUTCFullYear(date.getUTCFullYear() - years); return date }
    if (ageMin > 0) q.lessThanOrEqualTo('birthday', yearsAgo(ageMin))
    if (ageMax > 0 && ageMax < 65) q.greaterThan('birthday', yearsAgo(ageMax + 1))
    return q.descending('lastActiveAt').addDescending('createdAt')
  }

  async function discoveryList(ctx, page, limit, avoidUserInfoIds, undecided) {
    const me = await ctx.me()
    const rows = await paged(await discoveryQuery(ctx, avoidUserInfoIds, undecided), page, limit).find(M)
    return rows.map(info => discoveryUser(info, me))
  }

  // The matched users of the caller, as Match rows with the partner included.
  async function matches(ctx, page, limit, exceptUserInfoIds = []) {
    const me = await ctx.me()
    const blocks = await ctx.blocks()
    const q = query('Match').equalTo('userInfo', ref(me.info)).include('targetUserInfo.user.profilePhoto')
      .notContainedIn('targetUserInfo', [...blocks.ids, ...exceptUserInfoIds].map(id => pointer('UserInfo', id)))
      .descending('createdAt')
    return paged(q, page, limit).find(M)
  }

  // The likes of others on the caller that the caller has not answered.
  async function likedMeQuery(ctx) {
    const me = await ctx.me()
    const blocks = await ctx.blocks()
    const answered = await query('UserLike').equalTo('userInfo', ref(me.info)).select('targetUserInfo').limit(10000).find(M)
    const excluded = [...blocks.ids, ...answered.map(like => like.get('targetUserInfo').id)]
    return query('UserLike').equalTo('targetUserInfo', ref(me.info)).equalTo('likes', true)
      .notContainedIn('userInfo', excluded.map(id => pointer('UserInfo', id)))
  }

  async function visitsQuery(ctx) {
    const me = await ctx.me()
    const blocks = await ctx.blocks()
    return query('ProfileVisit').equalTo('targetUserInfo', ref(me.info))
      .notContainedIn('userInfo', blocks.ids.map(id => pointer('UserInfo', id)))
  }

  async function setSeenAt(ctx, key) {
    const me = await ctx.me()
    me.info.set(key, new Date())
    await me.info.save(null, M)
    return true
  }

  // -- conversations and messages --

  async function getConversation(me, id) {
    const c = await query('Conversation').include(CONVERSATION_INCLUDES).get(id, M).catch(() => null)
    if (!c || (c.get('userInfoA').id !== me.id && c.get('userInfoB').id !== me.id)) {
      throw fail(404, `Conversation ${id} not found`)
    }
    return c
  }

  // The caller's conversations; sideConstraints(query, side) adds the per-side conditions.
  function myConversations(me, sideConstraints) {
    return Parse.Query.or(...['A', 'B'].map(s => {
      const q = query('Conversation').equalTo('userInfo' + s, ref(me.info))
      sideConstraints(q, s)
      return q
    })).include(CONVERSATION_INCLUDES)
  }

  // Changes the caller's side of a conversation and returns it as the caller sees it.
  async function updateMySide(ctx, conversationId, change) {
    const me = await ctx.me()
    const c = await getConversation(me, conversationId)
    const s = side(c, me)
    const update = ref(c)
    for (const [key, value] of Object.entries(change)) update.set(key + s, value)
    await update.save(null, M)
    return conversation(await getConversation(me, conversationId), me, await ctx.blocks())
  }

  // The messages of a conversation the caller sees: those after the caller cleared it.
  async function messagesQuery(ctx, conversationId, types) {
    const me = await ctx.me()
    const c = await getConversation(me, conversationId)
    const q = query('Message').equalTo('conversation', ref(c)).include(['photo', 'video'])
    if (types && types.length) q.containedIn('type', types)
    const clearedAt = c.get('clearedAt' + side(c, me))
    return { q, c, me, clearedAt }
  }

  // Saves a message of the caller: the conversation gets it as its last message, the partner one more unread
  // message, and it shows again on both sides.
  async function postMessage(ctx, conversationId, fields, attach) {
    const me = await ctx.me()
    const c = await getConversation(me, conversationId)
    const s = side(c, me), p = otherSide(s)
    if ((await ctx.blocks()).any(c.get('userInfo' + p).id)) throw fail(403, 'This conversation is blocked')
    const m = new Parse.Object('Message')
    m.set({ conversation: ref(c), user: ref(me.user), userInfo: ref(me.info), ...fields })
    if (attach) await attach(m, c, me)
    await m.save(null, M)
    const update = ref(c)
    update.set({ lastMessage: ref(m), lastMessageCreatedAt: m.createdAt, ['hidden' + s]: false, ['hidden' + p]: false })
    update.increment('unread' + p)
    await update.save(null, M)
    const photoObject = m.get('photo')
    if (photoObject) {
      photoObject.set('message', ref(m))
      await photoObject.save(null, M)
    }
    await notify(ctx, c.get('userInfo' + p).id, { type: 'newMessage', conversationId: c.id, messageId: m.id,
      extras: { ...sender(me), messageType: m.get('type'), body: m.get('body') || '' } })
    return message(m)
  }

  // -- files --

  const fileName = (name, fallback) => (name || '').replace(/[^A-Za-z0-9._-]/g, '_').replace(/^[^A-Za-z0-9]+/, '') || fallback

  async function saveFile(upload, name) {
    if (!upload || !upload.data) throw fail(400, 'A file is required')
    return new Parse.File(name, { base64: upload.data.toString('base64') }, upload.mimeType).save(M)
  }

  // Stores an uploaded image as a Photo of the caller (one file serves as original and thumbnail).
  async function savePhoto(me, upload, fields) {
    let size
    try {
      size = imageSize(upload && upload.data)
    } catch (e) {
      throw fail(400, 'The file is not an image')
    }
    const rotated = size.orientation >= 5
    const width = rotated ? size.height : size.width, height = rotated ? size.width : size.height
    const file = await saveFile(upload, fileName(upload.filename, `photo.${size.type}`))
    const p = new Parse.Object('Photo')
    p.set({ user: ref(me.user), original: file, thumbnail: file, originalWidth: width, originalHeight: height,
      thumbnailWith: width, thumbnailHeight: height, likesCount: 0, ...fields })
    if (me.info.get('portal')) p.set('portal', ref(me.info.get('portal')))
    await p.save(null, M)
    return p
  }

  async function myPhoto(me, id) {
    const p = await get('Photo', id)
    if (!p.get('user') || p.get('user').id !== me.user.id || p.get('type') !== 'profilePhoto') {
      throw fail(403, 'Not a profile photo of yours')
    }
    return p
  }

  async function feedPostLike(me, feedPostId) {
    const post = await get('FeedPost', feedPostId)
    const like = await query('FeedPostLike').equalTo('feedPost', ref(post)).equalTo('userInfo', ref(me.info)).first(M)
    return { post, like }
  }

  async function countLike(post, amount) {
    const update = ref(post)
    update.increment('likesCount', amount)
    await update.save(null, M)
    if (post.get('photo')) {
      const photoUpdate = ref(post.get('photo'))
      photoUpdate.increment('likesCount', amount)
      await photoUpdate.save(null, M)
    }
  }

  // -- reports --

  async function report(ctx, type, fields) {
    const me = await ctx.optionalMe()
    const r = new Parse.Object('Report')
    r.set('type', type)
    for (const [key, value] of Object.entries(fields)) if (value != null) r.set(key, value)
    if (me) {
      r.set({ user: ref(me.user), userInfo: ref(me.info) })
      if (me.info.get('portal')) r.set('portal', ref(me.info.get('portal')))
    } else {
      // A guest's report belongs to the calling app's portal, whose staff read it (findReports).
      const portal = await defaultPortal(ctx.appIdentifier)
      if (portal) r.set('portal', portal)
    }
    await r.save(null, M)
    return true
  }

  async function userReport(ctx, type, targetUserInfoId, fields) {
    const target = await getUserInfo(targetUserInfoId)
    return report(ctx, type, { targetUserInfo: ref(target), targetUser: ref(target.get('user')), ...fields })
  }

  const userInfoOfUser = async userId => {
    const info = await query('UserInfo').equalTo('user', pointer('_User', userId)).include('user.profilePhoto').first(M)
    if (!info) throw fail(404, `User ${userId} not found`)
    return info
  }

  // Bans are for members of the "admin" role, as in the Parse cloud code.
  async function setBanned(ctx, targetUserId, banned) {
    const me = await ctx.me()
    if (!await query('_Role').equalTo('name', 'admin').equalTo('users', ref(me.user)).first(M)) {
      throw fail(403, 'Only admins may ban users')
    }
    const info = await userInfoOfUser(targetUserId)
    info.set('banned', banned)
    await info.save(null, M)
    return true
  }

  // -- the root fields --

  const root = {
    // Query

    serverTime: () => iso(new Date()),

    async app({ androidIdentifier }) {
      const a = await query('App').equalTo('androidIdentifier', androidIdentifier)
        .include(['defaultPortal.language', 'portals.language']).first(M)
      if (!a) throw fail(404, `App ${androidIdentifier} not found`)
      return { id: a.id, androidIdentifier, defaultPortal: portal(a.get('defaultPortal')),
        portalsList: (a.get('portals') || []).map(portal) }
    },

    async myUserInfo(args, ctx) {
      return userInfoResult((await ctx.me()).info)
    },

    async userInfoByUserId({ userId }, ctx) {
      await ctx.me()
      return userInfoResult(await userInfoOfUser(userId))
    },

    async myDiscoveryUser(args, ctx) {
      const me = await ctx.me()
      return discoveryUser(me.info, me)
    },

    async discoveryUser({ userInfoId }, ctx) {
      const me = await ctx.me()
      return discoveryUser(await getUserInfo(userInfoId), me)
    },

    allDiscoveryUsers: ({ page, limit }, ctx) => discoveryList(ctx, page, limit, [], false),

    discoveryUsers: ({ limit, page, avoidUserInfoIds }, ctx) => discoveryList(ctx, page, limit, avoidUserInfoIds, true),

    async friends({ limit, page }, ctx) {
      const me = await ctx.me()
      return (await matches(ctx, page, limit)).map(m => discoveryUser(m.get('targetUserInfo'), me))
    },

    async friendsWithoutConversation({ limit, page }, ctx) {
      const me = await ctx.me()
      const talking = await myConversations(me, q => q.exists('lastMessage')).limit(10000).find(M)
      const partners = talking.map(c => c.get('userInfo' + otherSide(side(c, me))).id)
      return (await matches(ctx, page, limit, partners)).map(m => discoveryUser(m.get('targetUserInfo'), me))
    },

    async matchedMe({ limit, page }, ctx) {
      const me = await ctx.me()
      return (await matches(ctx, page, limit)).map(m => ({
        discoveryUser: discoveryUser(m.get('targetUserInfo'), me), matchedAt: iso(m.createdAt) }))
    },

    async countUnseenMatches(args, ctx) {
      const me = await ctx.me()
      const q = query('Match').equalTo('userInfo', ref(me.info))
      if (me.info.get('lastMatchSeenAt')) q.greaterThan('createdAt', me.info.get('lastMatchSeenAt'))
      return q.count(M)
    },

    async likedMe({ limit, page }, ctx) {
      const me = await ctx.me()
      const q = (await likedMeQuery(ctx)).include('userInfo.user.profilePhoto').descending('likedAt')
      return (await paged(q, page, limit).find(M)).map(like => ({
        discoveryUser: discoveryUser(like.get('userInfo'), me), likedAt: iso(like.get('likedAt')) }))
    },

    async countUnseenLikedMe(args, ctx) {
      const me = await ctx.me()
      const q = await likedMeQuery(ctx)
      if (me.info.get('lastLikedMeSeenAt')) q.greaterThan('likedAt', me.info.get('lastLikedMeSeenAt'))
      return q.count(M)
    },

    async profileVisits({ limit, page }, ctx) {
      const me = await ctx.me()
      const q = (await visitsQuery(ctx)).include('userInfo.user.profilePhoto').descending('lastVisitAt')
      return (await paged(q, page, limit).find(M)).map(v => ({
        id: v.id, lastVisitAt: iso(v.get('lastVisitAt')), discoveryUser: discoveryUser(v.get('userInfo'), me) }))
    },

    async countUnseenProfileVisits(args, ctx) {
      const me = await ctx.me()
      const q = await visitsQuery(ctx)
      if (me.info.get('lastProfileVisitSeenAt')) q.greaterThan('lastVisitAt', me.info.get('lastProfileVisitSeenAt'))
      return q.count(M)
    },

    async isUserBlocked({ targetUserInfoId }, ctx) {
      return (await ctx.blocks()).byMe.has(targetUserInfoId)
    },

    async isUserBanned({ targetUserId }, ctx) {
      await ctx.me()
      return (await userInfoOfUser(targetUserId)).get('banned') === true
    },

    async conversation({ id }, ctx) {
      const me = await ctx.me()
      return conversation(await getConversation(me, id), me, await ctx.blocks())
    },

    // Pages by the time of the last message: newer gives those after the cursor, else those before it (or the
    // latest ones without a cursor); newest first.
    async conversations({ limit, newer, lastMessageReceivedAt }, ctx) {
      const me = await ctx.me()
      const blocks = await ctx.blocks()
      const q = myConversations(me, (sq, s) => sq.notEqualTo('hidden' + s, true).exists('lastMessage')).limit(limitOf(limit, 20))
      const ascending = newer && lastMessageReceivedAt
      if (lastMessageReceivedAt) {
        const cursor = toDate(lastMessageReceivedAt)
        if (newer) q.greaterThan('lastMessageCreatedAt', cursor).ascending('lastMessageCreatedAt')
        else q.lessThan('lastMessageCreatedAt', cursor).descending('lastMessageCreatedAt')
      } else {
        q.descending('lastMessageCreatedAt')
      }
      const rows = await q.find(M)
      if (ascending) rows.reverse()
      return rows.map(c => conversation(c, me, blocks))
    },

    async unreadConversations({ limit }, ctx) {
      const me = await ctx.me()
      const blocks = await ctx.blocks()
      const rows = await myConversations(me, (q, s) => q.greaterThan('unread' + s, 0).notEqualTo('hidden' + s, true))
        .descending('lastMessageCreatedAt').limit(limitOf(limit, 20)).find(M)
      return rows.map(c => conversation(c, me, blocks))
    },

    async countUnreadConversations(args, ctx) {
      const me = await ctx.me()
      return myConversations(me, (q, s) => q.greaterThan('unread' + s, 0).notEqualTo('hidden' + s, true)).count(M)
    },

    async conversationPhotos({ conversationId, page, limit }, ctx) {
      const me = await ctx.me()
      const c = await getConversation(me, conversationId)
      const q = query('Photo').equalTo('conversation', ref(c)).descending('createdAt')
      const clearedAt = c.get('clearedAt' + side(c, me))
      if (clearedAt) q.greaterThan('createdAt', clearedAt)
      return (await paged(q, page, limit).find(M)).map(photo)
    },

    // Pages by creation time like conversations; without a limit newer gives every message after the cursor.
    async messages({ conversationId, newer, types, limit, lastMessageCreatedAt }, ctx) {
      const { q, clearedAt } = await messagesQuery(ctx, conversationId, types)
      const cursor = lastMessageCreatedAt ? toDate(lastMessageCreatedAt) : null
      q.limit(limitOf(limit, newer && cursor ? 1000 : 20))
      if (cursor && newer) {
        q.greaterThan('createdAt', clearedAt && clearedAt > cursor ? clearedAt : cursor).ascending('createdAt')
      } else {
        if (cursor) q.lessThan('createdAt', cursor)
        if (clearedAt) q.greaterThan('createdAt', clearedAt)
        q.descending('createdAt')
      }
      const rows = await q.find(M)
      if (cursor && newer) rows.reverse()
      return rows.map(message)
    },

    // The partner's messages after the caller last read the conversation.
    async unreadConversationMessages({ conversationId, types, limit }, ctx) {
      const { q, c, me, clearedAt } = await messagesQuery(ctx, conversationId, types)
      const s = side(c, me)
      const readAt = [clearedAt, c.get('readAt' + s)].filter(Boolean).sort((a, b) => b - a)[0]
      q.equalTo('userInfo', ref(c.get('userInfo' + otherSide(s))))
      if (readAt) q.greaterThan('createdAt', readAt)
      return (await q.descending('createdAt').limit(limitOf(limit, 20)).find(M)).map(message)
    },

    async message({ id }, ctx) {
      const me = await ctx.me()
      const m = await get('Message', id, ['photo', 'video'])
      await getConversation(me, m.get('conversation').id)
      return message(m)
    },

    async photo({ id }, ctx) {
      await ctx.me()
      return photo(await get('Photo', id))
    },

    async video({ id }, ctx) {
      await ctx.me()
      return video(await get('Video', id))
    },

    async profilePhotos({ page, limit }, ctx) {
      const me = await ctx.me()
      const q = query('Photo').equalTo('user', ref(me.user)).equalTo('type', 'profilePhoto').descending('createdAt')
      return (await paged(q, page, limit).find(M)).map(photo)
    },

    async discoveryUserProfilePhotos({ userInfoId, page, limit }, ctx) {
      await ctx.me()
      const info = await getUserInfo(userInfoId)
      const q = query('Photo').equalTo('user', ref(info.get('user'))).equalTo('type', 'profilePhoto').descending('createdAt')
      return (await paged(q, page, limit).find(M)).map(photo)
    },

    async feedPosts({ page, limit, types }, ctx) {
      const me = await ctx.me()
      const blocks = await ctx.blocks()
      const q = query('FeedPost').containedIn('type', types).include(['photo', 'userInfo.user.profilePhoto'])
        .notContainedIn('userInfo', blocks.ids.map(id => pointer('UserInfo', id))).descending('publishedAt')
      return (await paged(q, page, limit).find(M)).map(post => feedPost(post, me))
    },

    async feedPost({ id }, ctx) {
      const me = await ctx.me()
      return feedPost(await get('FeedPost', id, ['photo', 'userInfo.user.profilePhoto']), me)
    },

    // Whether the caller likes the feed post.
    async likeFeedPost({ feedPostId }, ctx) {
      return !!(await feedPostLike(await ctx.me(), feedPostId)).like
    },

    // Mutation

    // A yes or no on a user; a yes to someone who said yes to the caller makes a match (true).
    async createMatch({ targetUserInfoId, likes }, ctx) {
      const me = await ctx.me()
      const target = await getUserInfo(targetUserInfoId)
      if (target.id === me.id) throw fail(400, 'You cannot like yourself')
      let like = await query('UserLike').equalTo('userInfo', ref(me.info)).equalTo('targetUserInfo', ref(target)).first(M)
      if (!like) {
        like = new Parse.Object('UserLike')
        like.set({ userInfo: ref(me.info), targetUserInfo: ref(target) })
      }
      const newlyLiked = likes && like.get('likes') !== true
      if (newlyLiked) like.set('likedAt', new Date())
      like.set('likes', likes)
      await like.save(null, M)
      if (!likes) return false
      const likedBack = await query('UserLike').equalTo('userInfo', ref(target)).equalTo('targetUserInfo', ref(me.info))
        .equalTo('likes', true).first(M)
      if (!likedBack) {
        if (newlyLiked) {
          const unseenLikedMeCount = await root.countUnseenLikedMe({}, contextOf(target))
          await notify(ctx, target.id,
            { type: 'newLikedMe', extras: { profilePhotoUrl: sender(me).profilePhotoUrl, unseenLikedMeCount } })
        }
        return false
      }
      const matched = await query('Match').equalTo('userInfo', ref(me.info)).equalTo('targetUserInfo', ref(target)).first(M)
      if (!matched) {
        for (const [a, b] of [[me.info, target], [target, me.info]]) {
          const m = new Parse.Object('Match')
          m.set({ userInfo: ref(a), targetUserInfo: ref(b) })
          await m.save(null, M)
          const count = ref(a)
          count.increment('matchesCount')
          await count.save(null, M)
        }
        await notify(ctx, target.id, { type: 'newMatch', userId: me.user.id })
      }
      return true
    },

    async createProfileVisit({ targetUserInfoId }, ctx) {
      const me = await ctx.me()
      const target = await getUserInfo(targetUserInfoId)
      if (target.id === me.id) throw fail(400, 'You cannot visit yourself')
      let visit = await query('ProfileVisit').equalTo('userInfo', ref(me.info)).equalTo('targetUserInfo', ref(target)).first(M)
      if (!visit) {
        visit = new Parse.Object('ProfileVisit')
        visit.set({ userInfo: ref(me.info), targetUserInfo: ref(target) })
      }
      visit.set('lastVisitAt', new Date())
      await visit.save(null, M)
      await notify(ctx, target.id, { type: 'newProfileVisit', extras: sender(me) })
      return { id: visit.id, lastVisitAt: iso(visit.get('lastVisitAt')), discoveryUser: discoveryUser(me.info, me) }
    },

    updateLastMatchSeenAt: (args, ctx) => setSeenAt(ctx, 'lastMatchSeenAt'),
    updateLastLikedMeSeenAt: (args, ctx) => setSeenAt(ctx, 'lastLikedMeSeenAt'),
    updateLastProfileVisitSeenAt: (args, ctx) => setSeenAt(ctx, 'lastProfileVisitSeenAt'),

    async updateMyLocation({ longitude, latitude, countryCode, country, city }, ctx) {
      const me = await ctx.me()
      me.info.set('location', new Parse.GeoPoint({ latitude, longitude }))
      for (const [key, value] of Object.entries({ countryCode, country, city })) {
        if (value != null) me.info.set(key, value)
      }
      await me.info.save(null, M)
      return true
    },

    async blockUser({ targetUserInfoId }, ctx) {
      const me = await ctx.me()
      const target = await getUserInfo(targetUserInfoId)
      if ((await ctx.blocks()).byMe.has(target.id)) return true
      const b = new Parse.Object('Blocked')
      b.set({ type: 'user', user: ref(me.user), target: ref(target.get('user')), userInfo: ref(me.info),
        targetUserInfo: ref(target) })
      if (me.info.get('portal')) b.set('portal', ref(me.info.get('portal')))
      await b.save(null, M)
      return true
    },

    async unblockUser({ targetUserInfoId }, ctx) {
      const me = await ctx.me()
      const rows = await query('Blocked').equalTo('userInfo', ref(me.info))
        .equalTo('targetUserInfo', pointer('UserInfo', targetUserInfoId)).find(M)
      await Promise.all(rows.map(row => row.destroy(M)))
      return true
    },

    banUser: ({ targetUserId }, ctx) => setBanned(ctx, targetUserId, true),
    unbanUser: ({ targetUserId }, ctx) => setBanned(ctx, targetUserId, false),

    // The conversation of the caller with a user, made on first use.
    async createConversation({ targetUserInfoId }, ctx) {
      const me = await ctx.me()
      const target = await getUserInfo(targetUserInfoId)
      if (target.id === me.id) throw fail(400, 'You cannot talk to yourself')
      const pairKey = [me.id, target.id].sort().join(':')
      let c = await query('Conversation').equalTo('pairKey', pairKey).first(M)
      if (!c) {
        c = new Parse.Object('Conversation')
        const portalOfMe = me.info.get('portal')
        c.set({ pairKey, userInfoA: ref(me.info), userInfoB: ref(target), unreadA: 0, unreadB: 0,
          portal: portalOfMe ? portalOfMe.id : '' })
        await c.save(null, M)
        return conversation(await getConversation(me, c.id), me, await ctx.blocks())
      }
      return updateMySide(ctx, c.id, { hidden: false })
    },

    conversationRead: ({ conversationId }, ctx) => updateMySide(ctx, conversationId, { unread: 0, readAt: new Date() }),
    clearConversation: ({ conversationId }, ctx) => updateMySide(ctx, conversationId, { unread: 0, clearedAt: new Date() }),
    deleteConversation: ({ conversationId }, ctx) =>
      updateMySide(ctx, conversationId, { unread: 0, clearedAt: new Date(), hidden: true }),
    setConversationFavorite: ({ conversationId, isFavorite }, ctx) =>
      updateMySide(ctx, conversationId, { favorite: isFavorite }),

    createTextMessage: ({ conversationId, body, timestamp }, ctx) =>
      postMessage(ctx, conversationId, { type: 'text', body, timestamp: toDate(timestamp) }),

    createPhotoMessage: ({ conversationId, imageFile, timestamp }, ctx) =>
      postMessage(ctx, conversationId, { type: 'photo', timestamp: toDate(timestamp) }, async (m, c, me) => {
        m.set('photo', await savePhoto(me, imageFile, { type: 'message', conversation: ref(c) }))
      }),

    // The image is the video's preview; the video takes its size.
    createVideoMessage: ({ conversationId, imageFile, videoFile, timestamp }, ctx) =>
      postMessage(ctx, conversationId, { type: 'video', timestamp: toDate(timestamp) }, async (m, c, me) => {
        const preview = await savePhoto(me, imageFile, { type: 'message', conversation: ref(c) })
        const name = fileName(videoFile && videoFile.filename, 'video.mp4')
        const v = new Parse.Object('Video')
        v.set({ user: ref(me.user), conversation: ref(c), file: await saveFile(videoFile, name), name,
          width: preview.get('originalWidth'), height: preview.get('originalHeight') })
        await v.save(null, M)
        m.set({ photo: preview, video: v })
      }),

    // A new profile photo; the first one becomes the profile photo. Each is also posted to the feed.
    async createProfilePhoto({ imageFile }, ctx) {
      const me = await ctx.me()
      const p = await savePhoto(me, imageFile, { type: 'profilePhoto' })
      const user = ref(me.user)
      user.increment('profilePhotosCount')
      if (!me.user.get('profilePhoto')) user.set('profilePhoto', ref(p))
      await user.save(null, M)
      const post = new Parse.Object('FeedPost')
      post.set({ type: 'profilePhoto', photo: ref(p), user: ref(me.user), userInfo: ref(me.info), likesCount: 0,
        commentsCount: 0, publishedAt: new Date() })
      await post.save(null, M)
      return photo(p)
    },

    async changeProfilePhoto({ id }, ctx) {
      const me = await ctx.me()
      const p = await myPhoto(me, id)
      const user = ref(me.user)
      user.set('profilePhoto', ref(p))
      await user.save(null, M)
      return true
    },

    // Deletes a profile photo and its feed post; the latest other photo takes its place as the profile photo.
    async deleteProfilePhoto({ id }, ctx) {
      const me = await ctx.me()
      const p = await myPhoto(me, id)
      const posts = await query('FeedPost').equalTo('photo', ref(p)).find(M)
      await Promise.all(posts.map(post => post.destroy(M)))
      await p.destroy(M)
      const user = ref(me.user)
      user.increment('profilePhotosCount', -1)
      const current = me.user.get('profilePhoto')
      if (current && current.id === p.id) {
        const next = await query('Photo').equalTo('user', ref(me.user)).equalTo('type', 'profilePhoto')
          .descending('createdAt').first(M)
        if (next) user.set('profilePhoto', ref(next))
        else user.unset('profilePhoto')
      }
      await user.save(null, M)
      return true
    },

    async createFeedPostLike({ feedPostId }, ctx) {
      const me = await ctx.me()
      let { post, like } = await feedPostLike(me, feedPostId)
      if (!like) {
        like = new Parse.Object('FeedPostLike')
        like.set({ feedPost: ref(post), userInfo: ref(me.info) })
        await like.save(null, M)
        await countLike(post, 1)
        const author = post.get('userInfo')
        if (author && author.id !== me.id) {
          await notify(ctx, author.id, { type: 'newLike', feedPostId: post.id, feedPostType: post.get('type'), ...sender(me) })
        }
      }
      return { id: like.id }
    },

    async deleteFeedPostLike({ feedPostId }, ctx) {
      const { post, like } = await feedPostLike(await ctx.me(), feedPostId)
      if (!like) return false
      await like.destroy(M)
      await countLike(post, -1)
      return true
    },

    createUserComplaintReport: ({ targetUserInfoId, reason: why, body }, ctx) =>
      userReport(ctx, 'userComplaint', targetUserInfoId, { reason: reason(why), body }),

    createConversationComplaintReport: ({ targetUserInfoId, reason: why, conversationId, body }, ctx) =>
      userReport(ctx, 'conversationComplaint', targetUserInfoId,
        { reason: reason(why), body, conversation: pointer('Conversation', conversationId) }),

    createUserProfilePhotoComplaintReport: ({ targetUserInfoId, reason: why, photoId, body }, ctx) =>
      userReport(ctx, 'userProfilePhotoComplaint', targetUserInfoId,
        { reason: reason(why), body, photo: pointer('Photo', photoId) }),

    async createFeedPostComplaintReport({ feedPostId, reason: why, body }, ctx) {
      const post = await get('FeedPost', feedPostId)
      return userReport(ctx, 'feedPostComplaint', post.get('userInfo').id, { reason: reason(why), body, feedPost: ref(post) })
    },

    createFeedback: ({ reason: why, body }, ctx) => report(ctx, 'feedback', { reason: why && reason(why), body }),

    // Saves the device's Parse installation (found by id, else by installationId).
    async saveInstallation(args) {
      let installation = args.id ? await query('_Installation').get(args.id, M).catch(() => null) : null
      if (!installation) installation = await query('_Installation').equalTo('installationId', args.installationId).first(M)
      if (!installation) installation = new Parse.Installation()
      installation.set('installationId', args.installationId)
      for (const key of ['appIdentifier', 'appName', 'appVersion', 'deviceId', 'deviceToken', 'deviceType',
        'localeIdentifier', 'pushType', 'rawReferrer', 'timeZone']) {
        if (args[key] != null) installation.set(key, args[key])
      }
      if (!installation.get('deviceType')) installation.set('deviceType', 'android')
      if (args.appId) installation.set('app', pointer('App', args.appId))
      if (args.portalId) installation.set('portal', pointer('Portal', args.portalId))
      if (args.userId) installation.set('user', pointer('_User', args.userId))
      await installation.save(null, M)
      return { id: installation.id, createdAt: iso(installation.createdAt), updatedAt: iso(installation.updatedAt) }
    },

    async removeInstallationFields({ id, userId }) {
      const installation = await get('_Installation', id)
      if (userId) {
        installation.unset('user')
        await installation.save(null, M)
      }
      return true
    },

    // True for a valid access token of the stand-in Facebook login; asked before the Parse login.
    validateFacebookUser: ({ accessToken }) => require('../auth/facebook').verifyAccessToken(accessToken)
  }

  // The helpers the older API's resolvers (legacy.js) share.
  const helpers = { query, pointer, ref, iso, paged, getUserInfo, discoveryUser, notify, sender }
  return { root, context, ready, helpers }
}
