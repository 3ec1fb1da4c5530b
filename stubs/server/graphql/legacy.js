// Resolvers of the older GraphQL API of the stand-in (see index.js, legacy-schema.graphqls): the follower
// operations, on the Parse data of resolvers.js through its helpers. A Follower row links the follower's UserInfo
// (userInfo) to the followed one (targetUserInfo); followersCount on the followed UserInfo counts its rows.

module.exports = function createLegacyResolvers(Parse, h) {
  const M = { useMasterKey: true }
  const { query, pointer, ref, iso, paged, getUserInfo, discoveryUser, notify, sender } = h

  // The older DiscoveryUser: the photo as plain URLs (null without a profile photo), with sys and banned.
  function legacyUser(info, me) {
    const user = discoveryUser(info, me)
    const p = user.profilePhoto
    return {
      ...user,
      sys: info.get('sys') === true,
      banned: info.get('banned') === true,
      profilePhoto: p.id ? { id: p.id, thumbnailUrl: p.thumbnail.url, originalUrl: p.original.url } : null
    }
  }

  // info is the follower's UserInfo, fetched with user.profilePhoto.
  const follower = (row, info, me) => ({ id: row.id, createdAt: iso(row.createdAt), discoveryUser: legacyUser(info, me) })

  const findRow = (me, targetUserInfoId) => query('Follower').equalTo('userInfo', ref(me.info))
    .equalTo('targetUserInfo', pointer('UserInfo', targetUserInfoId)).first(M)

  async function countFollower(targetUserInfoId, amount) {
    const update = pointer('UserInfo', targetUserInfoId)
    update.increment('followersCount', amount)
    await update.save(null, M)
  }

  // The followers of a user, newest first, less those with a block either way with the caller.
  async function followers(ctx, targetUserInfoId, page, limit) {
    const me = await ctx.me()
    const blocks = await ctx.blocks()
    const q = query('Follower').equalTo('targetUserInfo', pointer('UserInfo', targetUserInfoId))
      .notContainedIn('userInfo', blocks.ids.map(id => pointer('UserInfo', id)))
      .include('userInfo.user.profilePhoto').descending('createdAt')
    return (await paged(q, page, limit).find(M)).map(row => follower(row, row.get('userInfo'), me))
  }

  return {
    // Query

    async isFollowerExists({ targetUserInfoId }, ctx) {
      return !!await findRow(await ctx.me(), targetUserInfoId)
    },

    findFollowers: ({ targetUserInfoId, page, limit }, ctx) => followers(ctx, targetUserInfoId, page, limit),

    async findMyFollowers({ page, limit }, ctx) {
      return followers(ctx, (await ctx.me()).id, page, limit)
    },

    // Mutation

    // The caller follows the target (the existing row when already following); null for the caller itself or with a
    // block either way.
    async createFollower({ targetUserInfoId }, ctx) {
      const me = await ctx.me()
      const target = await getUserInfo(targetUserInfoId)
      if (target.id === me.id || (await ctx.blocks()).any(target.id)) return null
      let row = await findRow(me, target.id)
      if (!row) {
        row = new Parse.Object('Follower')
        row.set({ userInfo: ref(me.info), targetUserInfo: ref(target) })
        await row.save(null, M)
        await countFollower(target.id, 1)
        await notify(ctx, target.id, { type: 'newFollower', ...sender(me) })
      }
      return follower(row, me.info, me)
    },

    async deleteFollower({ targetUserInfoId }, ctx) {
      const me = await ctx.me()
      const row = await findRow(me, targetUserInfoId)
      if (!row) return null
      await row.destroy(M)
      await countFollower(targetUserInfoId, -1)
      return follower(row, me.info, me)
    }
  }
}
