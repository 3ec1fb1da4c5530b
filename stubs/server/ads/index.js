// Stand-in for the ad server of the house-ads SDK (com.fenranex.ads.sdk), which no one serves: it
// hands out the ads of ads.json in turn, draws their images as solid-colour PNGs, and keeps the
// SDK's track calls in memory so that tests can read them back.
//
// Routes (the SDK's base address is the app's string house_ads_server_url, http://127.0.0.1:1337/ads/):
//   POST /ads/native (form count)         -> array of up to count native ads
//   POST /ads/banner                      -> one banner ad
//   POST /ads/interstitial                -> one interstitial ad
//   POST /ads/track (form adId, status)   -> records received / shown / clicked
//   POST /ads/track/installation (form packageName, referrer)
//   GET  /ads/tracks[?adId=&status=]      -> the recorded tracks, oldest first
//   GET  /ads/installations               -> the recorded installations
//   GET  /ads/images/<rrggbb>-<w>x<h>.png -> a solid-colour PNG
// Every SDK form also carries appId (the host app's package name).
const fs = require('fs');
const path = require('path');
const zlib = require('zlib');

const STATUSES = ['received', 'shown', 'clicked'];

// Reads a urlencoded body (unless a parser already did) and merges it over the query.
function readForm(req, res, next) {
  const done = body => {
    req.form = { ...req.query, ...body };
    next();
  };
  if (req.body && typeof req.body === 'object' && Object.keys(req.body).length) return done(req.body);
  let raw = '';
  req.setEncoding('utf8');
  req.on('data', chunk => { raw += chunk; });
  req.on('end', () => done(Object.fromEntries(new URLSearchParams(raw))));
  req.on('error', next);
}

const CRC_TABLE = Array.from({ length: 256 }, (_, n) => {
  let c = n;
  for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
  return c >>> 0;
});

function crc32(buf) {
  let c = 0xffffffff;
  for (const b of buf) c = CRC_TABLE[(c ^ b) & 0xff] ^ (c >>> 8);
  return (c ^ 0xffffffff) >>> 0;
}

function chunk(type, data) {
  const length = Buffer.alloc(4);
  length.writeUInt32BE(data.length);
  const body = Buffer.concat([Buffer.from(type, 'ascii'), data]);
  const crc = Buffer.alloc(4);
  crc.writeUInt32BE(crc32(body));
  return Buffer.concat([length, body, crc]);
}

// An 8-bit RGB PNG of one colour.
function solidPng(width, height, rgb) {
  const header = Buffer.alloc(13);
  header.writeUInt32BE(width, 0);
  header.writeUInt32BE(height, 4);
  header[8] = 8; // bit depth
  header[9] = 2; // colour type RGB
  const row = Buffer.alloc(1 + width * 3); // filter byte 0, then the pixels
  for (let x = 0; x < width; x++) rgb.copy(row, 1 + x * 3);
  const pixels = Buffer.concat(Array(height).fill(row));
  return Buffer.concat([
    Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]),
    chunk('IHDR', header),
    chunk('IDAT', zlib.deflateSync(pixels)),
    chunk('IEND', Buffer.alloc(0)),
  ]);
}

function mount(app, cfg) {
  const data = JSON.parse(fs.readFileSync(path.join(__dirname, 'ads.json'), 'utf8'));
  const base = `${cfg.publicURL}/ads/`;
  const turns = { native: 0, banner: 0, interstitial: 0 };
  const tracks = [];
  const installations = [];
  const images = new Map();

  // Image addresses in ads.json are relative to the ads base; the store address is left as it is.
  const withAddresses = ad => Object.fromEntries(Object.entries(ad).map(([key, value]) =>
    [key, key !== 'directUrl' && key.endsWith('Url') && !/^[a-z]+:/.test(value) ? base + value : value]));

  // The next count ads of a kind, in turn.
  const take = (kind, count) => {
    const list = data[kind] || [];
    const ads = [];
    for (let i = 0; i < Math.min(count, list.length); i++) {
      ads.push(withAddresses(list[turns[kind] % list.length]));
      turns[kind]++;
    }
    return ads;
  };

  const one = kind => (req, res) => {
    const [ad] = take(kind, 1);
    if (!ad) return res.status(404).json({ error: `no ${kind} ad` });
    res.json(ad);
  };

  app.post('/ads/native', readForm, (req, res) => {
    const count = parseInt(req.form.count, 10) || 1;
    res.json(take('native', count));
  });
  app.post('/ads/banner', readForm, one('banner'));
  app.post('/ads/interstitial', readForm, one('interstitial'));

  app.post('/ads/track', readForm, (req, res) => {
    const { adId, status, appId } = req.form;
    if (!adId || !STATUSES.includes(status)) {
      return res.status(400).json({ error: `adId and a status of ${STATUSES.join(', ')} are required` });
    }
    tracks.push({ adId, status, appId: appId || null, createdAt: new Date().toISOString() });
    res.json({ ok: true });
  });

  app.post('/ads/track/installation', readForm, (req, res) => {
    const { packageName, referrer, appId } = req.form;
    if (!packageName) return res.status(400).json({ error: 'packageName is required' });
    installations.push({ packageName, referrer: referrer || '', appId: appId || null, createdAt: new Date().toISOString() });
    res.json({ ok: true });
  });

  app.get('/ads/tracks', (req, res) => {
    const { adId, status } = req.query;
    res.json(tracks.filter(t => (!adId || t.adId === adId) && (!status || t.status === status)));
  });

  app.get('/ads/installations', (req, res) => res.json(installations));

  app.get('/ads/images/:name', (req, res) => {
    const match = /^([0-9a-f]{6})-(\d{1,4})x(\d{1,4})\.png$/i.exec(req.params.name);
    if (!match || +match[2] === 0 || +match[3] === 0) return res.status(404).json({ error: 'no such image' });
    const name = match[0].toLowerCase();
    if (!images.has(name)) images.set(name, solidPng(+match[2], +match[3], Buffer.from(match[1], 'hex')));
    res.type('png').send(images.get(name));
  });
}

module.exports = { mount };
