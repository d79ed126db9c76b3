#!/usr/bin/env python3
"""Stand-in for the OCR and picture-translation service that BaiduOcr and BaiduTranslate call, on
127.0.0.1.

Every endpoint takes the picture as base64 in the "image" form field. Recognition is handed to
Debian's tesseract-ocr (Chinese and English):
  rest/2.0/ocr/v1/general_basic, idcard, bankcard, business_license -> {"words_result": [{"words": line}, ...]}
Translation, which no package here does, returns the recognised text untranslated and says so:
  api/trans/sdk/picture (with from, to) -> {"error_code": 0, "error_msg": ..., "data": {"sumSrc", "sumDst"}}
Errors answer {"error_code": n, "error_msg": text}.
Usage: ocr_server.py [port]  (8091 by default, the app's ocr_base_url setting)
"""
import base64
import binascii
import subprocess
import sys
import tempfile
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

from reply import send_json

OCR_PATHS = {'general_basic', 'idcard', 'bankcard', 'business_license'}


def recognise(picture):
    """The picture's text lines, as tesseract reads them."""
    with tempfile.NamedTemporaryFile(suffix='.img') as image:
        image.write(picture)
        image.flush()
        done = subprocess.run(['tesseract', image.name, 'stdout', '-l', 'chi_sim+eng'],
                              capture_output=True, text=True, timeout=60)
    if done.returncode != 0:
        raise ValueError(done.stderr.strip().splitlines()[-1] if done.stderr.strip() else 'tesseract failed')
    return [line.strip() for line in done.stdout.splitlines() if line.strip()]


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        length = int(self.headers.get('Content-Length') or 0)
        fields = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode('utf-8')).items()}
        path = urlparse(self.path).path.rstrip('/')
        name = path.rsplit('/', 1)[-1]
        if not (path.endswith('api/trans/sdk/picture') or (name in OCR_PATHS and '/ocr/' in path)):
            self.send_error(404)
            return
        try:
            picture = base64.b64decode(fields.get('image', ''), validate=True)
        except binascii.Error:
            picture = b''
        if not picture:
            body = {'error_code': 216101, 'error_msg': 'image is missing'}
        else:
            try:
                lines = recognise(picture)
            except (ValueError, OSError, subprocess.TimeoutExpired) as e:
                body = {'error_code': 216202, 'error_msg': 'image not recognised: %s' % e}
            else:
                if name in OCR_PATHS:
                    body = {'words_result_num': len(lines), 'words_result': [{'words': w} for w in lines]}
                else:
                    text = '\n'.join(lines)
                    body = {'error_code': 0,
                            'error_msg': 'stand-in service: the text is recognised but not translated (%s to %s)'
                                         % (fields.get('from', 'auto'), fields.get('to', 'en')),
                            'data': {'sumSrc': text, 'sumDst': text}}
        send_json(self, body)


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8091
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
