// Stand-in for the app's GraphQL server, which cannot be had. It serves the schema the app's operation documents
// need (schema.graphqls) at POST /graphql, as JSON or as a GraphQL multipart request (uploads), and resolves every
// field on the data of the Parse server (resolvers.js). The caller is the user of the X-Parse-Session-Token header.
// Errors come back as GraphQL errors whose extensions.exception carries status and message, the shape the app's
// throwExceptionsOrGetResponse reads. The older API of the follower operations (legacy-schema.graphqls, legacy.js) is
// served the same way at POST /legacy/graphql.
const fs = require('fs')
const path = require('path')
const busboy = require('busboy')
const Parse = require('parse/node')
const { buildSchema, parse, validate, execute } = require('graphql')
const createResolvers = require('./resolvers')
const createLegacyResolvers = require('./legacy')

// A 1x1 grey PNG: the picture of a user who has no profile photo yet.
const NO_PHOTO_PNG = Buffer.from(
  'iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGM4AAAAwgDBUl5XUQAAAABJRU5ErkJggg==', 'base64')

// Adds the routes to the Express app; index.js of stubs/server calls it as the module or as its mount member.
module.exports = function mount(app, cfg) {
  Parse.initialize(cfg.appId, undefined, cfg.masterKey)
  Parse.serverURL = cfg.serverURL
  const readSchema = name => buildSchema(fs.readFileSync(path.join(__dirname, name), 'utf8'))
  const { root, context, ready, helpers } = createResolvers(Parse, cfg)
  let fieldsReady

  app.get('/graphql-files/no-photo.png', (req, res) => res.type('png').send(NO_PHOTO_PNG))

  app.post('/graphql', handler(readSchema('schema.graphqls'), root))
  app.post('/legacy/graphql', handler(readSchema('legacy-schema.graphqls'), createLegacyResolvers(Parse, helpers)))

  function handler(schema, rootValue) {
    return async (req, res) => {
      try {
        await (fieldsReady = fieldsReady || ready().catch(e => { fieldsReady = null; throw e }))
      } catch (e) {
        return res.status(500).json({ errors: [formatError(e, 500)] })
      }
      let body, document
      try {
        body = await readBody(req)
        document = parse(body.query)
      } catch (e) {
        return res.status(400).json({ errors: [formatError(e, 400)] })
      }
      const invalid = validate(schema, document)
      if (invalid.length) return res.status(400).json({ errors: invalid.map(e => formatError(e, 400)) })
      const result = await execute({
        schema, document, rootValue, contextValue: context(req),
        variableValues: body.variables || {}, operationName: body.operationName
      })
      if (result.errors) result.errors = result.errors.map(e => formatError(e, e.path ? 500 : 400))
      res.json(result)
    }
  }
}

function formatError(e, status) {
  let extensions = e.extensions
  if (!extensions || !extensions.exception) {
    const original = e.originalError
    // Parse's "object not found" is a 404; any other Parse error is a bad request.
    if (original && typeof original.code === 'number') status = original.code === 101 ? 404 : 400
    extensions = { code: String(status), exception: { status, message: e.message } }
  }
  return { message: e.message, locations: e.locations, path: e.path, extensions }
}

// The request body: { query, variables, operationName }, with the uploaded files put in place of the variables the
// multipart map names (https://github.com/jaydenseric/graphql-multipart-request-spec).
async function readBody(req) {
  if ((req.headers['content-type'] || '').startsWith('multipart/form-data')) return readMultipart(req)
  if (req.body && typeof req.body === 'object' && req.body.query) return req.body
  const chunks = []
  for await (const chunk of req) chunks.push(chunk)
  return JSON.parse(Buffer.concat(chunks).toString('utf8'))
}

function readMultipart(req) {
  return new Promise((resolve, reject) => {
    const fields = {}, files = {}
    const form = busboy({ headers: req.headers })
    form.on('field', (name, value) => { fields[name] = value })
    form.on('file', (name, stream, info) => {
      const chunks = []
      stream.on('data', chunk => chunks.push(chunk))
      stream.on('end', () => {
        files[name] = { filename: info.filename, mimeType: info.mimeType, data: Buffer.concat(chunks) }
      })
    })
    form.on('error', reject)
    form.on('close', () => {
      try {
        const body = JSON.parse(fields.operations)
        const map = JSON.parse(fields.map || '{}')
        for (const [key, paths] of Object.entries(map)) {
          for (const p of paths) {
            const keys = p.split('.')
            const last = keys.pop()
            keys.reduce((o, k) => o[k], body)[last] = files[key]
          }
        }
        resolve(body)
      } catch (e) {
        reject(e)
      }
    })
    req.pipe(form)
  })
}

module.exports.mount = module.exports
