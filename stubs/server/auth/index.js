// The auth adapters of the sign-in service stand-ins, as Parse Server's `auth` option:
//   new ParseServer({ ..., auth: require('./auth') })
module.exports = {
  facebook: { module: require('./facebook') },
  google: { module: require('./google') },
};
