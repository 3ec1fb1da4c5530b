// Checks the tokens of the sign-in service stand-ins (Facebook Login and Google Sign-In can't be
// reached here): JWTs signed with HMAC-SHA256 under the key the app's stand-ins sign with
// (stubs/src/main/java/standin/signin/StandInSignIn.kt).
const crypto = require('crypto');

const SIGNING_KEY = 'local stand-in sign-in key';

/** The claims of a token signed with the key and not expired; null otherwise. */
function verify(token) {
  const parts = typeof token === 'string' ? token.split('.') : [];
  if (parts.length !== 3) return null;
  const expected = Buffer.from(
    crypto.createHmac('sha256', SIGNING_KEY).update(`${parts[0]}.${parts[1]}`).digest('base64url'),
  );
  const given = Buffer.from(parts[2]);
  if (expected.length !== given.length || !crypto.timingSafeEqual(expected, given)) return null;
  let claims;
  try {
    claims = JSON.parse(Buffer.from(parts[1], 'base64url').toString('utf8'));
  } catch (e) {
    return null;
  }
  return claims && claims.exp * 1000 > Date.now() ? claims : null;
}

module.exports = { verify };
