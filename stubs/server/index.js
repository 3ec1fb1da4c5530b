// Local stand-in for the app's backend: one Express app on 127.0.0.1:1337 that mounts the real
// Parse Server (npm parse-server, on PostgreSQL) at /parse with the app's cloud code, and the
// GraphQL and house-ads stand-ins from their folders when present, and socket.io (live.js) on the same port.
// Started by servers.sh.
// package.json pins router 2.2.0: parse-server 9.10 reads Layer.params, which router 2.3 no
// longer sets (every cloud call then fails with "Cannot convert undefined or null to object").
const fs = require('fs');
const path = require('path');

const PORT = 1337;
const DATA_DIR = path.join(__dirname, '.data');
const DATABASE_URI = 'postgres://parse@127.0.0.1:5433/parse';
// Read by parse-server when it is loaded (its default is ./logs of the working directory).
process.env.PARSE_SERVER_LOGS_FOLDER = path.join(DATA_DIR, 'logs');

const express = require('express');
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');
const live = require('./live');

const cfg = {
  appId: 'asiandating-local',
  masterKey: 'local-master-key',
  serverURL: `http://127.0.0.1:${PORT}/parse`,
  publicURL: `http://127.0.0.1:${PORT}`,
  // What the stand-ins call to send a payload on a user's live channel.
  emit: live.emit,
};

async function main() {
  const filesDir = path.join(DATA_DIR, 'files');
  const parseServer = new ParseServer({
    databaseURI: DATABASE_URI,
    appId: cfg.appId,
    masterKey: cfg.masterKey,
    serverURL: cfg.serverURL,
    publicServerURL: cfg.serverURL,
    cloud: path.join(__dirname, 'cloud', 'main.js'),
    // The adapter resolves its folder under ./files of the working directory.
    filesAdapter: new FSFilesAdapter({
      filesSubDirectory: path.relative(path.resolve('files'), filesDir),
    }),
    // Other users' _User rows (display name, profile photo) are read by the app.
    enforcePrivateUsers: false,
    // The sign-in service stand-ins' accounts (stubs/server/auth).
    auth: require('./auth'),
    allowClientClassCreation: false,
    logLevel: 'warn',
  });
  await parseServer.start();

  const app = express();
  app.use('/parse', parseServer.app);

  for (const [name, env] of [['graphql', 'GRAPHQL_DIR'], ['ads', 'ADS_DIR']]) {
    const dir = path.resolve(process.env[env] || path.join(__dirname, name));
    if (fs.existsSync(path.join(dir, 'index.js'))) {
      await require(dir).mount(app, cfg);
      console.log(`mounted ${name} from ${dir}`);
    }
  }

  const server = app.listen(PORT, '127.0.0.1', () => console.log(`listening on ${cfg.publicURL}`));
  live.attach(server, cfg);
}

main().catch((e) => {
  console.error(e);
  process.exit(1);
});
