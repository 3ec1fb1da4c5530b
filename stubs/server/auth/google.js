// Stand-in for Parse Server's Google auth adapter (the real one checks Google's signing keys):
// accepts the ID tokens of the app's stand-in Google sign-in for the account they were issued to,
// and for the client id in the options when one is set.
const Parse = require('parse/node');
const { verify } = require('./token');

module.exports = {
  async validateAuthData(authData, options = {}) {
    const claims = verify(authData.id_token);
    if (!claims || claims.sub !== authData.id || (options.clientId && claims.aud !== options.clientId)) {
      throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'Google auth is invalid for this user.');
    }
  },
  async validateAppId() {},
};
