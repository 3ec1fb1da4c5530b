// Seeds a fresh local Parse Server (see index.js) from seed.json: the class schemas and their
// class-level permissions, then the rows the app reads at start (Language, App, Portal).
// Idempotent: a row is found by its key field and updated, or created when missing.
// A value { "$ref": ClassName, field: value } stands for a pointer to the row with that field.
const path = require('path');
const seed = require(path.join(__dirname, 'seed.json'));

const SERVER_URL = process.env.SERVER_URL || 'http://127.0.0.1:1337/parse';
const HEADERS = {
  'X-Parse-Application-Id': 'asiandating-local',
  'X-Parse-Master-Key': 'local-master-key',
  'Content-Type': 'application/json',
};

async function call(method, route, body) {
  const res = await fetch(SERVER_URL + route, {
    method,
    headers: HEADERS,
    body: body === undefined ? undefined : JSON.stringify(body),
  });
  const json = await res.json();
  if (!res.ok) {
    throw new Error(`${method} ${route}: ${JSON.stringify(json)}`);
  }
  return json;
}

async function findOne(className, where) {
  const query = new URLSearchParams({ where: JSON.stringify(where), limit: '1' });
  const { results } = await call('GET', `/classes/${className}?${query}`);
  return results[0];
}

async function resolve(value) {
  if (Array.isArray(value)) {
    return Promise.all(value.map(resolve));
  }
  if (value && typeof value === 'object' && value.$ref) {
    const { $ref, ...where } = value;
    const row = await findOne($ref, where);
    if (!row) throw new Error(`seed: no ${$ref} matching ${JSON.stringify(where)}`);
    return { __type: 'Pointer', className: $ref, objectId: row.objectId };
  }
  return value;
}

async function seedSchemas() {
  const { results } = await call('GET', '/schemas');
  const existing = new Map(results.map((s) => [s.className, s]));
  for (const [className, schema] of Object.entries(seed.schemas)) {
    const classLevelPermissions = seed.classLevelPermissions[schema.classLevelPermissions];
    const current = existing.get(className);
    if (!current) {
      await call('POST', `/schemas/${className}`, { className, fields: schema.fields, classLevelPermissions });
    } else {
      const fields = {};
      for (const [name, type] of Object.entries(schema.fields)) {
        if (!current.fields[name]) fields[name] = type;
      }
      await call('PUT', `/schemas/${className}`, { className, fields, classLevelPermissions });
    }
  }
}

async function seedObjects() {
  for (const { className, key, data } of seed.objects) {
    const body = {};
    for (const [field, value] of Object.entries(data)) {
      body[field] = await resolve(value);
    }
    const row = await findOne(className, { [key]: data[key] });
    if (row) {
      await call('PUT', `/classes/${className}/${row.objectId}`, body);
    } else {
      await call('POST', `/classes/${className}`, body);
    }
  }
}

seedSchemas()
  .then(seedObjects)
  .then(() => console.log('seeded'))
  .catch((e) => {
    console.error(e.message);
    process.exit(1);
  });
