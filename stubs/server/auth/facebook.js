// Stand-in for Parse Server's Facebook auth adapter (the real one asks Facebook's Graph API):
// accepts the access tokens of the app's stand-in Facebook login for the account they were issued to.
const Parse = require('parse/node');
const { verify } = require('./token');

/** True for a stand-in access token that is valid; for the GraphQL validateFacebookUser too. */
function verifyAccessToken(accessToken) {
  return verify(accessToken) !== null;
}

module.exports = {
  async validateAuthData(authData) {
    const claims = verify(authData.access_token);
    if (!claims || claims.id !== authData.id) {
      throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'Facebook auth is invalid for this user.');
    }
  },
  async validateAppId() {},
  verifyAccessToken,
};
