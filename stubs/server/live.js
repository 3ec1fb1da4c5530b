// Stand-in for the app's live channel server (socket_server_url), which cannot be had: socket.io on the Node
// server's port, for the app's socket.io-client 1.0 (Engine.IO 3, hence allowEIO3). The app connects with the query
// authToken=<Parse session token>&userInfoId=<its UserInfo id>; a connection is accepted only when the session is
// valid and its user owns that UserInfo. emit() sends a payload on user-info-channel-<userInfoId>, the event the app
// listens to, to that user's connections.
const Parse = require('parse/node')
const { Server } = require('socket.io')

const M = { useMasterKey: true }
let io = null

const channel = userInfoId => `user-info-channel-${userInfoId}`

async function owner(authToken, userInfoId) {
  if (!authToken || !userInfoId) return null
  const session = await new Parse.Query('_Session').equalTo('sessionToken', authToken).first(M)
  const expiresAt = session && session.get('expiresAt')
  if (!session || !session.get('user') || (expiresAt && expiresAt < new Date())) return null
  const info = await new Parse.Query('UserInfo').get(userInfoId, M).catch(() => null)
  return info && info.get('user') && info.get('user').id === session.get('user').id ? info.id : null
}

function attach(httpServer, cfg) {
  Parse.initialize(cfg.appId, undefined, cfg.masterKey)
  Parse.serverURL = cfg.serverURL
  io = new Server(httpServer, { allowEIO3: true })
  io.use((socket, next) => {
    const { authToken, userInfoId } = socket.handshake.query
    owner(authToken, userInfoId).then(id => {
      if (!id) return next(new Error('Invalid session or user'))
      socket.data.userInfoId = id
      next()
    }, next)
  })
  io.on('connection', socket => socket.join(channel(socket.data.userInfoId)))
}

function emit(userInfoId, payload) {
  if (io && userInfoId) io.to(channel(userInfoId)).emit(channel(userInfoId), payload)
}

module.exports = { attach, emit }
