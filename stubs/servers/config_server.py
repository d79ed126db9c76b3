#!/usr/bin/env python3
"""Stand-in for the app's config and policy server, on 127.0.0.1.

api/queryConfigByKey answers the config stored under the asked key in config-data.json; an unknown
key gets code 404 with no data, which the app treats as "no config". api/getPolicy answers the stored
policy page. Both take the key or umengid as a form field (POST) or a query parameter (GET).
Usage: config_server.py [port]  (8090 by default, the app's api_base_url setting)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

from reply import send_json

HERE = os.path.dirname(os.path.abspath(__file__))


def load():
    with open(os.path.join(HERE, 'config-data.json'), encoding='utf-8') as f:
        return json.load(f)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        self.answer(parse_qs(urlparse(self.path).query))

    def do_POST(self):
        length = int(self.headers.get('Content-Length') or 0)
        fields = parse_qs(self.rfile.read(length).decode('utf-8'))
        fields.update(parse_qs(urlparse(self.path).query))
        self.answer(fields)

    def answer(self, fields):
        path = urlparse(self.path).path.rstrip('/')
        data = load()
        if path.endswith('api/queryConfigByKey'):
            key = (fields.get('key') or [''])[0]
            body = data['configs'].get(key, {'code': 404, 'msg': 'no config for ' + key, 'adSwitch': 0, 'adMode': 0})
        elif path.endswith('api/getPolicy'):
            with open(os.path.join(HERE, data['policyPage']), encoding='utf-8') as f:
                body = {'code': 200, 'data': {'content': f.read()}}
        else:
            self.send_error(404)
            return
        send_json(self, body)


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8090
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
